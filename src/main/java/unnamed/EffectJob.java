package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

/**
 * The job a recomposer's effects run in. Cancelling completes it with the cause: handlers added
 * before run then, those added after run at once.
 */
public class EffectJob {
    private final List<Function1<Throwable, ?>> handlers = new ArrayList<>();
    private boolean completed;
    private Throwable cause;

    public void cancel(CancellationException cause) {
        List<Function1<Throwable, ?>> toRun;
        synchronized (this) {
            if (completed) {
                return;
            }
            completed = true;
            this.cause = cause;
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Function1<Throwable, ?> handler : toRun) {
            handler.invoke(cause);
        }
    }

    public void invokeOnCompletion(Function1<Throwable, ?> handler) {
        synchronized (this) {
            if (!completed) {
                handlers.add(handler);
                return;
            }
        }
        handler.invoke(cause);
    }
}
