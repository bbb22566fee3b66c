package unnamed;

import android.content.Context;
import android.os.Parcelable;

public interface ViewStateHolder {
    void applyStyle(MenuPresenterCallback style);

    void bindTo(MenuModel state, boolean isActive);

    void attachTo(Context view, MenuModel superView);

    boolean canDismiss(MenuItemModel mode);

    int getId();

    boolean handlesEvent(MenuItemModel mode);

    boolean isActive();

    void restoreState(Parcelable savedState);

    Parcelable saveState();

    boolean shouldIntercept(SubMenuModel out);

    void setEnabledState(boolean enabled);
}
