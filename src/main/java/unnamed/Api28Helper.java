/*
 * Calls that exist only from API 28.
 */
package unnamed;

import android.media.session.MediaSessionManager;

/**
 * Calls that need API 28.
 */
public final class Api28Helper {
    public static MediaSessionManager.RemoteUserInfo createUserInfo(int pid, int uid, String packageName) {
        // The argument order differs: the platform constructor takes the package name first.
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
