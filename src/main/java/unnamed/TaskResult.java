package unnamed;

/**
 * A task as its continuation sees it: failed when it completed with an exception.
 */
public class TaskResult extends CompletableTask {
    public boolean isFailed() {
        return getException() != null;
    }
}
