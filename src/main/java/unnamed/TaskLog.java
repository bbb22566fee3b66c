package unnamed;

import android.util.Log;

/**
 * Warnings of the task machinery, written to the system log.
 */
public final class TaskLog {
    public static void warn(String message) {
        Log.w("TaskLog", message);
    }
}
