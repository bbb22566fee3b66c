package unnamed;

/**
 * Builds time spans from a count in a unit.
 */
public final class TimeSpans {
    /** The span of value units, as a count of nanoseconds. */
    public static long toTimeSpan(long value, TimeSpanUnit unit) {
        return value * unit.nanos;
    }
}
