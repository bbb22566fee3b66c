package unnamed;

import androidx.core.util.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends each event to the listeners registered on it, in order.
 */
public class EventSink {
    public final List<Consumer<SinkEvent>> listeners = new CopyOnWriteArrayList<>();

    public void send(SinkEvent event) {
        for (Consumer<SinkEvent> listener : listeners) {
            listener.accept(event);
        }
    }
}
