package unnamed;

/**
 * An entry ordered by its order, then by key.
 */
public final class OrderedEntry {
    public final int order;
    public final String key;

    public OrderedEntry(int order, String key) {
        this.order = order;
        this.key = key;
    }
}
