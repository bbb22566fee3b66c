package unnamed;

/**
 * A registry of listeners under a parent registry.
 */
public class ListenerRegistry extends ListenerRegistryBase {
    public ListenerRegistry(ListenerRegistryBase parent) {
        super(parent);
    }
}
