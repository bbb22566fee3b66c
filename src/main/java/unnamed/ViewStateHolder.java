/*
 * Defines the calls a menu presenter implements: setup against a menu, view updates, action-item
 * flagging, expanding and collapsing item action views, submenu selection and close handling, and
 * saving and restoring state as a Parcelable.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

public interface ViewStateHolder {
    void setCallback(MenuPresenterCallback callback);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    void initForMenu(Context context, MenuModel menu);

    boolean collapseItemActionView(MenuItemModel item);

    int getId();

    boolean expandItemActionView(MenuItemModel item);

    boolean flagActionItems();

    void onRestoreInstanceState(Parcelable state);

    Parcelable onSaveInstanceState();

    boolean onSubMenuSelected(SubMenuModel subMenu);

    void updateMenuView(boolean cleared);
}
