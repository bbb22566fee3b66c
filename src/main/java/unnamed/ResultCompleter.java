package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * Completes a future: with a value, as failed, or as cancelled.
 */
public class ResultCompleter extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean markFailed(Exception exception) {
        return completeExceptionally(exception);
    }

    public boolean markCancelled() {
        return cancel(false);
    }
}
