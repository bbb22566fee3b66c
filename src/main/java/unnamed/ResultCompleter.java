package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Completes a waiting request once, with a value or an exception; the waiter holds future and may
 * cancel it, which runs the cancellation listeners.
 */
public final class ResultCompleter {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void set(Object value) {
        future.complete(value);
    }

    public void setException(Throwable exception) {
        future.completeExceptionally(exception);
    }

    public void addCancellationListener(Runnable listener, Executor executor) {
        future.whenComplete((value, exception) -> {
            if (future.isCancelled()) {
                executor.execute(listener);
            }
        });
    }
}
