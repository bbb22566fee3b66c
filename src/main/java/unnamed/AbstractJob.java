package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A job completed once, through resumeWith, by its coroutine's result: the state is Pending until
 * then, and the value or a CompletionFailure after; the continuations awaiting it are resumed with
 * the same result.
 */
public abstract class AbstractJob implements Continuation<Object> {
    private final CoroutineContext context;
    private Object state = new Pending();

    protected AbstractJob(CoroutineContext context, boolean active) {
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    public final Object getState() {
        return state;
    }

    @Override
    public final void resumeWith(Object result) {
        Object current = state;
        if (!(current instanceof Pending)) {
            return;
        }
        state = result instanceof Result.Failure ? new CompletionFailure(((Result.Failure) result).exception) : Results.box(result);
        for (Continuation<Object> awaiter : ((Pending) current).awaiters) {
            awaiter.resumeWith(result);
        }
    }

    protected final Object awaitInternal(Continuation<Object> continuation) {
        Object current = state;
        if (current instanceof Pending) {
            ((Pending) current).awaiters.add(continuation);
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        if (current instanceof CompletionFailure) {
            // Rethrows the cause as it is, checked or not.
            ResultKt.throwOnFailure(ResultKt.createFailure(((CompletionFailure) current).cause));
        }
        return Results.unwrap(current);
    }
}
