package unnamed;

/**
 * Makes tasks that are already complete.
 */
public final class AsyncResults {
    public static CompletableTask forResult(Object result) {
        CompletableTask task = new CompletableTask();
        task.trySetResult(result);
        return task;
    }
}
