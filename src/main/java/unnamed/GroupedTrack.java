package unnamed;

/**
 * A track of a group; the group is ranked by its first track.
 */
public final class GroupedTrack {
    public final int rank;

    public GroupedTrack(int rank) {
        this.rank = rank;
    }
}
