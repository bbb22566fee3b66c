package unnamed;

import android.os.Bundle;

/**
 * A client connecting to a browser service: its package, process, user id and hints.
 */
public final class BrowserClientRecord {
    public final Object service;
    public final String packageName;
    public final int pid;
    public final int uid;
    public final Bundle rootHints;

    public BrowserClientRecord(Object service, String packageName, int pid, int uid, Bundle rootHints) {
        this.service = service;
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
        this.rootHints = rootHints;
    }
}
