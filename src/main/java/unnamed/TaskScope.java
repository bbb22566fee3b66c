/*
 * Hands every coroutine started in this scope the context given at construction, unchanged, so
 * each inherits that context's elements.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine scope over the given context.
 */
public class TaskScope implements CoroutineScope {
    private final CoroutineContext context;

    public TaskScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
