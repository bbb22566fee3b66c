package unnamed;

import com.facebook.react.bridge.WritableMap;

/**
 * What a gesture handler reports with an event: a is the handler's tag, b its state, and a(map)
 * writes the pointers it tracks.
 */
public class an4 {
    public final int a;
    public final int b;
    public final int numberOfPointers;
    public final int pointerType;

    public an4(int handlerTag, int state, int numberOfPointers, int pointerType) {
        this.a = handlerTag;
        this.b = state;
        this.numberOfPointers = numberOfPointers;
        this.pointerType = pointerType;
    }

    public void a(WritableMap map) {
        map.putInt("numberOfPointers", numberOfPointers);
        map.putInt("pointerType", pointerType);
    }
}
