package unnamed;

import android.os.SystemClock;

/**
 * A monotonic clock in milliseconds.
 */
public interface ClockSource {
    ClockSource DEFAULT = SystemClock::uptimeMillis;

    long now();
}
