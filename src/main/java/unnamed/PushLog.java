package unnamed;

import android.util.Log;

/**
 * The push client's log lines, written to the system log.
 */
public final class PushLog {
    public static void log(String message) {
        Log.d("PushLog", message);
    }
}
