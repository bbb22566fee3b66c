package unnamed;

/**
 * The producer's side of a CompletableTask: whoever holds it completes the task. host is what the
 * task waits on; value is held for the code that built the source (kind 9: the platform result a
 * browser load answers).
 */
public class TaskSource {
    public final CompletableTask task = new CompletableTask();
    public final EventSink eventSink = new EventSink(task);
    public final Object host;
    public final Object value;

    public TaskSource() {
        this(null);
    }

    public TaskSource(Object host) {
        this.host = host;
        this.value = null;
    }

    public TaskSource(int kind, Object value) {
        this.host = null;
        this.value = value;
    }

    public void setException(Exception exception) {
        task.trySetException(exception);
    }
}
