package unnamed;

/**
 * Media time conversions between microseconds and the base unit, milliseconds.
 */
public final class TimeConverter {
    public static final String TAG = "TimeConverter";

    /** Microseconds to whole milliseconds. */
    public static long toBaseUnit(long timeUs) {
        return timeUs / 1000L;
    }

    /** Milliseconds to microseconds. */
    public static long fromBaseUnit(long timeMs) {
        return TimeUtil.msToUs(timeMs);
    }
}
