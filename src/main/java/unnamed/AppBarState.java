package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/**
 * An app bar that can lift (show as raised) while the content under it is scrolled.
 */
public class AppBarState extends AppBarLayout {
    public boolean liftOnScroll;
    public boolean lifted;

    public AppBarState(Context context) {
        super(context);
    }

    /** Returns whether the state changed. */
    public boolean setLiftedState(boolean lifted) {
        if (this.lifted == lifted) {
            return false;
        }
        this.lifted = lifted;
        refreshDrawableState();
        return true;
    }

    /** The bar lifts while the scrolling content is away from its top. */
    public boolean shouldLift(View scrollingChild) {
        return scrollingChild != null && (scrollingChild.canScrollVertically(-1) || scrollingChild.getScrollY() > 0);
    }
}
