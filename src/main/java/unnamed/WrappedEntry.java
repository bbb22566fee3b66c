package unnamed;

/**
 * Wraps an ordered entry.
 */
public final class WrappedEntry {
    public final OrderedEntry entry;

    public WrappedEntry(OrderedEntry entry) {
        this.entry = entry;
    }
}
