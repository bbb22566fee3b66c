package unnamed;

/**
 * Completes its task with a result when the work it waits for ends.
 */
public class CompletionHandler extends TaskSource {
    public void complete(Object result) {
        task.trySetResult(result);
    }
}
