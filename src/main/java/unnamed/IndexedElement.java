package unnamed;

/**
 * An element ordered by its index.
 */
public final class IndexedElement {
    public final int index;

    public IndexedElement(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
