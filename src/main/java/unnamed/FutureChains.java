package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class FutureChains {
    /**
     * Completes the request as the future completes; with propagateCancellation, cancelling the
     * request cancels the future.
     */
    public static void propagate(boolean propagateCancellation, CompletableFuture<?> future, ResultCompleter completer, Executor executor) {
        if (propagateCancellation) {
            completer.addCancellationListener(() -> future.cancel(true), executor);
        }
        future.whenCompleteAsync((value, exception) -> {
            if (exception != null) {
                completer.markFailed(exception);
            } else {
                completer.set(value);
            }
        }, executor);
    }
}
