package unnamed;

import androidx.core.util.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where events go: send and accept hand each event to the listeners registered on it, in order;
 * a sink bound to a task publishes an event to run when that task completes.
 */
public class EventSink {
    public final List<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();
    public final CompletableTask task;

    public EventSink() {
        this(null);
    }

    public EventSink(CompletableTask task) {
        this.task = task;
    }

    public void send(SinkEvent event) {
        accept(event);
    }

    public void accept(Object event) {
        for (Consumer<Object> listener : listeners) {
            listener.accept(event);
        }
    }

    public final void publish(CompletableTask.OnCompleteListener event) {
        this.task.addOnCompleteListener(Runnable::run, event);
    }
}
