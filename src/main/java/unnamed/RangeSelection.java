package unnamed;

/**
 * A selection: the index it is anchored at and the range it covers.
 */
public class RangeSelection {
    public int anchor;
    public IndexRange range;

    public void select(int anchor, IndexRange range) {
        this.anchor = anchor;
        this.range = range;
    }
}
