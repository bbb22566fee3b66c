package unnamed;

/**
 * An option that pinned and highlighted flags put first, then the higher rank.
 */
public final class SortableOption {
    public final boolean pinned;
    public final boolean highlighted;
    public final int rank;

    public SortableOption(boolean pinned, boolean highlighted, int rank) {
        this.pinned = pinned;
        this.highlighted = highlighted;
        this.rank = rank;
    }
}
