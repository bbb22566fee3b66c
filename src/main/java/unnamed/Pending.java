package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The state of a job not completed yet, with the continuations awaiting it.
 */
public final class Pending {
    public final List<Continuation<Object>> awaiters = new ArrayList<>();
}
