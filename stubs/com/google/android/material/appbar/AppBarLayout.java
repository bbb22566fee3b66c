// Stand-in for Material's AppBarLayout, whose behaviour members are private or package-private:
// a vertical bar, and the offset, snap and scrolling-child lookup of its behaviour.
package com.google.android.material.appbar;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public static class BaseBehavior {
        public OverScroller scroller;
        private int offset;

        /** Moves the header to newOffset, kept between 0 and its whole height scrolled away. */
        public int setHeaderTopBottomOffset(CoordinatorLayout parent, View header, int newOffset) {
            int clamped = Math.max(-header.getHeight(), Math.min(0, newOffset));
            int consumed = offset - clamped;
            offset = clamped;
            header.setTranslationY(clamped);
            return consumed;
        }

        /** Moves a bar left part way into a child to the nearer edge of that child. */
        public void snapToChildIfNeeded(CoordinatorLayout parent, AppBarLayout bar) {
            for (int i = 0; i < bar.getChildCount(); i++) {
                View child = bar.getChildAt(i);
                if (child.getTop() <= -offset && -offset < child.getBottom()) {
                    boolean nearerTop = -offset - child.getTop() < child.getBottom() + offset;
                    setHeaderTopBottomOffset(parent, bar, nearerTop ? -child.getTop() : -child.getBottom());
                    return;
                }
            }
        }

        public static View findFirstScrollingChild(CoordinatorLayout parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof NestedScrollingChild || child instanceof ScrollView || child instanceof AbsListView) {
                    return child;
                }
            }
            return null;
        }
    }
}
