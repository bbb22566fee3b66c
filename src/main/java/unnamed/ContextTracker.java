package unnamed;

/**
 * Tells whether the current thread is inside a tracked call.
 */
public class ContextTracker {
    public final ThreadLocal<Boolean> insideCall = new ThreadLocal<>();
}
