package unnamed;

/**
 * A length of time, held as a count of nanoseconds; the static form takes that count directly.
 */
public final class TimeSpan {
    public final long nanos;

    public TimeSpan(long nanos) {
        this.nanos = nanos;
    }

    public static double toDouble(long nanos, TimeSpanUnit unit) {
        return (double) nanos / unit.nanos;
    }
}
