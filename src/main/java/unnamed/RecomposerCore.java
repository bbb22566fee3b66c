package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The recomposer's shutdown state, changed together under stateLock: the state (null while
 * running), the job its effects run in, the work waiting to resume and why it closed.
 */
public class RecomposerCore {
    public final Object stateLock = new Object();
    public final AtomicReference<RecomposerState> state = new AtomicReference<>();
    public EffectJob effectJob;
    public Object workContinuation;
    public Throwable closeCause;
}
