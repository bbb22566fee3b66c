package unnamed;

import androidx.core.util.Pools;

/**
 * A gesture event on its way to JS, taken from POOL (acquire() gives null when no event is free):
 * what the handler reports, the handler's coalescing key, the kind of event, the dispatcher it goes
 * through, and the surface and view it belongs to.
 */
public class GestureEvent {
    public static final Pools.SynchronizedPool<GestureEvent> POOL = new Pools.SynchronizedPool<>(7);

    public HandlerEventData eventData;
    public int coalescingKey;
    public int eventType;
    public GestureEventDispatcher dispatcher;
    public int surfaceId;
    public int viewTag;

    public void init(int surfaceId, int viewTag) {
        this.surfaceId = surfaceId;
        this.viewTag = viewTag;
    }
}
