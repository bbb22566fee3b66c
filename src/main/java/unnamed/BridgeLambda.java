package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/**
 * Lazy value of a text input bridge (kind 19): the input method manager of its view.
 */
public final class BridgeLambda implements Function0 {
    public final int kind;
    public final TextInputBridge bridge;

    public BridgeLambda(int kind, TextInputBridge bridge) {
        this.kind = kind;
        this.bridge = bridge;
    }

    @Override
    public Object invoke() {
        return bridge.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
