/*
 * Converts media times from milliseconds to microseconds; 2 ms gives 2000.
 */
package unnamed;

/**
 * Media time conversions.
 */
public final class TimeUtil {
    public static long msToUs(long timeMs) {
        return timeMs * 1000L;
    }
}
