package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners registered here; entries holds everything registered here or under it.
 */
public class ListenerRegistryBase {
    public final ListenerRegistryBase parent;
    public final ArrayList<Object> entries = new ArrayList<>();
    public final List<RegisteredListener> listeners = new ArrayList<>();

    public ListenerRegistryBase(ListenerRegistryBase parent) {
        this.parent = parent;
    }
}
