/*
 * Builds gesture handler event payloads: a map with handler tag and state, and a pooled event
 * bound to the handler's view.
 */
package unnamed;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public abstract class GestureEventHelper {

    public static WritableMap createHandlerStateMap(HandlerEventData state) {
        WritableMap map = Arguments.createMap();
        // Handler-specific data goes in first, so the handlerTag and state keys put afterward
        // replace any same-named keys it wrote.
        state.buildEventData(map);
        map.putInt("handlerTag", state.handlerTag);
        map.putInt("state", state.state);
        return map;
    }

    public static GestureEvent obtainGestureEvent(GestureHandler handler, int mode, HandlerEventData state, GestureEventDispatcher eventDispatcher) {
        // Reuses a pooled event when one is free and allocates one otherwise; init and the
        // assignments below then bind it to this handler's view, mode, data and dispatcher.
        GestureEvent event = GestureEvent.POOL.acquire();
        if (event == null) {
            event = new GestureEvent();
            event.eventType = 2;
        }
        View view = handler.getView();
        event.init(UIManagerHelper.getSurfaceId(view), view.getId());
        event.eventType = mode;

        event.eventData = state;
        event.dispatcher = eventDispatcher;
        event.coalescingKey = handler.eventCoalescingKey;
        return event;
    }
}
