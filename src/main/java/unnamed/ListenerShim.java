package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners registered on it.
 */
public class ListenerShim {
    public final List<ShimListener> listeners = new CopyOnWriteArrayList<>();
}
