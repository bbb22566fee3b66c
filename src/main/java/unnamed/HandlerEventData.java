package unnamed;

import com.facebook.react.bridge.WritableMap;

/**
 * What a gesture handler reports with an event: its tag, its state, and buildEventData(map)
 * writes the pointers it tracks.
 */
public class HandlerEventData {
    public final int handlerTag;
    public final int state;
    public final int numberOfPointers;
    public final int pointerType;

    public HandlerEventData(int handlerTag, int state, int numberOfPointers, int pointerType) {
        this.handlerTag = handlerTag;
        this.state = state;
        this.numberOfPointers = numberOfPointers;
        this.pointerType = pointerType;
    }

    public void buildEventData(WritableMap map) {
        map.putInt("numberOfPointers", numberOfPointers);
        map.putInt("pointerType", pointerType);
    }
}
