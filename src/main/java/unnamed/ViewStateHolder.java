package unnamed;

import android.content.Context;
import android.os.Parcelable;

public interface ViewStateHolder {
    void applyStyle(z17 style);

    void bindTo(p07 state, boolean isActive);

    void attachTo(Context view, p07 superView);

    boolean canDismiss(y07 mode);

    int getId();

    boolean handlesEvent(y07 mode);

    boolean isActive();

    void restoreState(Parcelable savedState);

    Parcelable saveState();

    boolean shouldIntercept(pla out);

    void setEnabledState(boolean enabled);
}
