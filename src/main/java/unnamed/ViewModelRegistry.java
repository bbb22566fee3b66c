/*
 * Keeps view models in insertion order; clear() calls each instance's own clear hook and then
 * empties the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ViewModelRegistry {
    public final LinkedHashMap viewModels = new LinkedHashMap();

    public final void clear() {
        Iterator iterator = this.viewModels.values().iterator();

        while(iterator.hasNext()) {
            ((ViewModelInstance)iterator.next()).clear$lifecycle_viewmodel();
        }

        // Entries are removed only after the loop, because removing them during iteration over
        // values() would throw a ConcurrentModificationException.
        this.viewModels.clear();
    }
}
