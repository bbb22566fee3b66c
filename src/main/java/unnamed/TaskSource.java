package unnamed;

/**
 * The producer's side of a CompletableTask: whoever holds it completes the task. host is what the
 * task waits on.
 */
public class TaskSource {
    public final CompletableTask task = new CompletableTask();
    public final EventSink eventSink = new EventSink(task);
    public final Object host;

    public TaskSource() {
        this(null);
    }

    public TaskSource(Object host) {
        this.host = host;
    }

    public void setException(Exception exception) {
        task.trySetException(exception);
    }
}
