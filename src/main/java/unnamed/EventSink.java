package unnamed;

/**
 * Events bound to a task: each published event runs when the task completes.
 */
public final class EventSink {
    public final CompletableTask task;

    public EventSink(CompletableTask task) {
        this.task = task;
    }

    public final void publish(CompletableTask.OnCompleteListener event) {
        this.task.addOnCompleteListener(Runnable::run, event);
    }
}
