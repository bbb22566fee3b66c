package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs callbacks on their target's thread.
 */
public final class ListenerDispatch {
    /** Runs the callback now when on the target's thread, else posts it there. */
    public static void dispatch(Handler target, Runnable callback) {
        if (target.getLooper() == Looper.myLooper()) {
            callback.run();
        } else {
            target.post(callback);
        }
    }
}
