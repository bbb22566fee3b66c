package unnamed;

/**
 * Tracks the React context that instance listeners were last told of, and how many times; and
 * tells whether the current thread is inside a tracked call.
 */
public class ContextTracker {
    private static final ContextTracker INSTANCE = new ContextTracker();

    public HostContext current;
    public int trackCount;
    public final ThreadLocal<Boolean> insideCall = new ThreadLocal<>();

    public static ContextTracker get() {
        return INSTANCE;
    }

    public synchronized void track(HostContext context) {
        current = context;
        trackCount++;
    }
}
