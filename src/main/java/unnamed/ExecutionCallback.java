package unnamed;

/**
 * Told when a piece of background work has run, and whether it must be scheduled again.
 */
public interface ExecutionCallback {
    void onExecuted(WorkKey key, boolean needsReschedule);
}
