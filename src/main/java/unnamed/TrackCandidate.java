package unnamed;

/**
 * A track that may be selected: whether it fits the limits and the device, its rate and its size.
 */
public final class TrackCandidate {
    public final TrackSettings settings;
    public final boolean withinLimits;
    public final boolean withinCapabilities;
    public final int rate;
    public final int size;

    public TrackCandidate(TrackSettings settings, boolean withinLimits, boolean withinCapabilities, int rate, int size) {
        this.settings = settings;
        this.withinLimits = withinLimits;
        this.withinCapabilities = withinCapabilities;
        this.rate = rate;
        this.size = size;
    }

    /**
     * A track the device can play ranks above one it cannot, then one within the limits above one
     * past them.
     */
    public static int comparePreferences(TrackCandidate candidate, TrackCandidate other) {
        return ActiveCompareChain.INSTANCE.compareValues(candidate.withinCapabilities, other.withinCapabilities)
                .compareValues(candidate.withinLimits, other.withinLimits).result();
    }
}
