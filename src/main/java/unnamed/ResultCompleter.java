package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Completes a waiting request once: with a value, as failed, or as cancelled; a cancellation by
 * the waiter runs the cancellation listeners.
 */
public class ResultCompleter extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean markFailed(Throwable exception) {
        return completeExceptionally(exception);
    }

    public boolean markCancelled() {
        return cancel(false);
    }

    public void addCancellationListener(Runnable listener, Executor executor) {
        whenComplete((value, exception) -> {
            if (isCancelled()) {
                executor.execute(listener);
            }
        });
    }
}
