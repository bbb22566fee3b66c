package unnamed;

/**
 * Work run against a task, such as a continuation of it; it may fail or be cancelled.
 */
public interface TaskExecutor {
    void execute(CompletableTask task) throws Exception;
}
