package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task that completes once: with a result, an exception or as cancelled. Listeners added before
 * completion run when it completes, those added after run at once, each on its executor.
 */
public class CompletableTask {
    public interface OnCompleteListener {
        void onComplete(CompletableTask task);
    }

    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private boolean cancelled;
    private Object result;
    private Exception exception;

    public boolean trySetResult(Object result) {
        return complete(result, null, false);
    }

    public boolean trySetException(Exception exception) {
        return complete(null, exception, false);
    }

    public boolean trySetCancelled() {
        return complete(null, null, true);
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isCanceled() {
        return cancelled;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public CompletableTask addOnCompleteListener(Executor executor, OnCompleteListener listener) {
        Runnable notify = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (this) {
            if (!complete) {
                listeners.add(notify);
                return this;
            }
        }
        notify.run();
        return this;
    }

    private boolean complete(Object result, Exception exception, boolean cancelled) {
        List<Runnable> toNotify;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            this.cancelled = cancelled;
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable notify : toNotify) {
            notify.run();
        }
        return true;
    }
}
