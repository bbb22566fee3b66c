package unnamed;

/**
 * An entry ordered by its position.
 */
public final class IndexedEntry {
    public final int position;

    public IndexedEntry(int position) {
        this.position = position;
    }
}
