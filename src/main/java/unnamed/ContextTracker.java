package unnamed;

/**
 * Tracks the React context that instance listeners were last told of, and how many times.
 */
public final class ContextTracker {
    private static final ContextTracker INSTANCE = new ContextTracker();

    public HostContext current;
    public int trackCount;

    public static ContextTracker get() {
        return INSTANCE;
    }

    public synchronized void track(HostContext context) {
        current = context;
        trackCount++;
    }
}
