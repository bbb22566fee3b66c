package unnamed;

import android.view.MenuItem;

public final class MenuExpandListener implements MenuItem.OnActionExpandListener {

    /**
     * mapper maps raw items before they reach listener.
     */
    public final MenuItemMapper mapper;

    public final MenuItem.OnActionExpandListener listener;

    public MenuExpandListener(MenuItemMapper mapper, MenuItem.OnActionExpandListener listener) {
        super();
        this.mapper = mapper;
        this.listener = listener;
    }

    // Passes the mapped item on to the wrapped listener.
    @Override public final boolean onMenuItemActionExpand(MenuItem item) {
        var wrapped = mapper.wrapItem(item);
        return this.listener.onMenuItemActionExpand(wrapped);
    }
    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        // The wrapped listener's answer is returned unchanged; true lets the item collapse.
        var wrapped = mapper.wrapItem(item);
        return this.listener.onMenuItemActionCollapse(wrapped);
    }
}
