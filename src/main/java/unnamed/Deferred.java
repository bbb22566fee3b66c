package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A value that a job completes later.
 */
public interface Deferred {
    Object await(Continuation<Object> continuation);

    Object getCompleted();
}
