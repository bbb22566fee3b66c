package unnamed;

/**
 * Orderings shared by the track comparators.
 */
public final class TrackSelectionRules {
    /**
     * Orders track values with -1 (no value) below every known value.
     */
    public static final ValueOrdering VALUE_ORDER = new ValueOrdering(new KindComparator(4));
}
