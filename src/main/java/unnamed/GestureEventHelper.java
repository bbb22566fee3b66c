package unnamed;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public abstract class GestureEventHelper {

    public static WritableMap createHandlerStateMap(an4 state) {
        WritableMap map = Arguments.createMap();
        state.a(map);
        map.putInt("handlerTag", state.a);
        map.putInt("state", state.b);
        return map;
    }

    public static fo8 obtainGestureEvent(zm4 handler, int mode, an4 state, sk3 eventDispatcher) {
        fo8 event = (fo8) fo8.e.e();
        if (event == null) {
            event = new fo8();
            event.c = 2;
        }
        View v = handler.q();
        event.init(dx7.f(v), v.getId());
        event.c = mode;

        event.a = state;
        event.d = eventDispatcher;
        event.b = handler.x;
        return event;
    }
}
