package unnamed;

/**
 * The units a TimeSpan is counted in, each by its length in nanoseconds.
 */
public enum TimeSpanUnit {
    NANOSECONDS(1L),
    MILLISECONDS(1_000_000L);

    final long nanos;

    TimeSpanUnit(long nanos) {
        this.nanos = nanos;
    }
}
