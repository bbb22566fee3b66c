package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Instance event listeners registered together.
 */
public class ListenerGroup {
    public final List<InstanceEventListener> listeners = new CopyOnWriteArrayList<>();
}
