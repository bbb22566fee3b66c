package unnamed;

import android.util.Log;

/**
 * The two report helpers the fragments call: error reports a rejected input and returns, so the
 * caller goes on with its fallback (null, an empty result); fail throws IllegalArgumentException
 * (Kotlin's require), for callers that stop right after it.
 */
public final class Logger {
    public static void error(String message) {
        Log.e("Petask", message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
