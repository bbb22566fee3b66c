package unnamed;

import android.util.Log;

/**
 * The background work logger: one shared instance writing debug lines to the system log.
 */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
