package unnamed;

/**
 * The producer's side of a CompletableTask: whoever holds it completes the task.
 */
public class TaskSource {
    public final CompletableTask task = new CompletableTask();
    public final EventSink eventSink = new EventSink(task);
    /** Held for the code that built the source; kind 9: the platform result a browser load answers. */
    public final Object value;

    public TaskSource() {
        this(0, null);
    }

    public TaskSource(int kind, Object value) {
        this.value = value;
    }

    public void setException(Exception exception) {
        task.trySetException(exception);
    }
}
