/*
 * Completes at most once, under one lock that guards the completed flag, the outcome and the queue
 * of waiting listeners. The first trySet call records its outcome and hands the queued listeners
 * to their executors; any later trySet call returns false and changes nothing. A listener added
 * after completion is handed to its executor at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task that completes once: with a result, an exception or as cancelled. Listeners added before
 * completion run when it completes, those added after run at once, each on its executor.
 */
public class CompletableTask extends PendingTask {
    public interface OnCompleteListener {
        void onComplete(PendingTask task);
    }

    public boolean trySetResult(Object result) {
        return complete(result, null, false);
    }

    public boolean trySetException(Exception exception) {
        return complete(null, exception, false);
    }

    public boolean trySetCancelled() {
        return complete(null, null, true);
    }

    public CompletableTask addOnCompleteListener(Executor executor, OnCompleteListener listener) {
        // Wrapping the listener makes it run on its executor whether it is queued now or called at
        // once.
        OnCompleteListener notify = task -> executor.execute(() -> listener.onComplete(task));
        // Checking and adding under the lock means a listener cannot slip in after complete() has
        // taken its snapshot and then never be called.
        synchronized (lock) {
            if (!complete) {
                listeners.add(notify);
                return this;
            }
        }
        // Called outside the lock, so executor work never runs while the lock is held.
        notify.onComplete(this);
        return this;
    }

    private boolean complete(Object result, Exception exception, boolean cancelled) {
        List<OnCompleteListener> toNotify;
        synchronized (lock) {
            if (complete) {
                // For example, trySetResult(x) then trySetException(e): the second call returns
                // false and the result stays x.
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            this.cancelled = cancelled;
            // The snapshot is taken and the queue cleared under the lock, then the listeners are
            // notified outside it, so listeners that call back into this task cannot deadlock on
            // the lock.
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener notify : toNotify) {
            notify.onComplete(this);
        }
        return true;
    }
}
