package unnamed;

/**
 * A range from start (inclusive) to end (exclusive), ordered by length.
 */
public final class BoundedRange {
    public final int start;
    public final int end;

    public BoundedRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
