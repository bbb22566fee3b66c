package unnamed;

import android.os.Bundle;

/**
 * One message for the messaging service: its id, what it asks, its data and flags, and the task
 * that completes when the service has it.
 */
public final class QueueRequest {
    public final int id;
    public final int what;
    public final Bundle data;
    public final int flags;
    public final CompletableTask task = new CompletableTask();

    public QueueRequest(int id, int what, Bundle data, int flags) {
        this.id = id;
        this.what = what;
        this.data = data;
        this.flags = flags;
    }
}
