package unnamed;

/**
 * A track of a kind with no quality rules of its own, ordered by rank alone.
 */
public final class OtherTrack {
    public final int rank;

    public OtherTrack(int rank) {
        this.rank = rank;
    }

    public final int compareRank(OtherTrack other) {
        return Integer.compare(this.rank, other.rank);
    }
}
