package unnamed;

/**
 * The producer's side of a CompletableTask: whoever holds it completes the task.
 */
public class TaskSource {
    public final CompletableTask task = new CompletableTask();

    public void setException(Exception exception) {
        task.trySetException(exception);
    }
}
