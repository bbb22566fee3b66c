package unnamed;

/**
 * The producer's side of a CompletableTask: whoever holds it completes the task.
 */
public class TaskSource {
    public final CompletableTask task = new CompletableTask();
    public final EventSink eventSink = new EventSink(task);

    public void setException(Exception exception) {
        task.trySetException(exception);
    }
}
