package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A task's state, guarded by lock: once complete, its result, exception or cancellation. The
 * listeners still waiting are told when it completes.
 */
public class PendingTask {
    public final Object lock = new Object();
    public final List<CompletableTask.OnCompleteListener> listeners = new ArrayList<>();
    public boolean complete;
    boolean cancelled;
    Object result;
    Exception exception;

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }
}
