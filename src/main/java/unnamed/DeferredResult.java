/*
 * A job whose result can be awaited through the inherited awaitInternal or read synchronously once
 * finished. A failed job rethrows its stored cause, and a job that has not finished reports an
 * illegal-state error.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class DeferredResult extends AbstractJob implements Deferred {
    public DeferredResult(CoroutineContext coroutineContext, boolean active) {
        super(coroutineContext, active);
    }

    @Override
    public final Object await(Continuation continuation) {
        return awaitInternal(continuation);
    }

    @Override
    public final Object getCompleted() {
        Object state = getState();
        // Any state other than Pending means the job has finished.
        if (!(state instanceof Pending)) {
            if (state instanceof CompletionFailure) {
                Throwable cause = ((CompletionFailure) state).cause;
                // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
                // analysis.
                throw sneakyThrow(cause);
            }
            return Results.unwrap(state);
        }
        // If illegalState returns normally, the caller receives null.
        Failures.illegalState("This job has not completed yet");
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so checked exceptions pass through unchanged.
        throw (T) thrown;
    }
}
