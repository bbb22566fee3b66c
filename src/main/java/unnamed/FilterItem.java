package unnamed;

/** An item a Filter keeps or drops by its key. */
public final class FilterItem {
    public final Object key;

    public FilterItem(Object key) {
        this.key = key;
    }
}
