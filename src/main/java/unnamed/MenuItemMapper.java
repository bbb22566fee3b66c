package unnamed;

import android.view.MenuItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the menu items the framework hands out to the items the app wrapped them in; an item with
 * no wrapper is its own.
 */
public class MenuItemMapper {
    public final Map<MenuItem, MenuItem> wrappers = new HashMap<>();

    public MenuItem wrapItem(MenuItem item) {
        MenuItem wrapper = wrappers.get(item);
        return wrapper != null ? wrapper : item;
    }
}
