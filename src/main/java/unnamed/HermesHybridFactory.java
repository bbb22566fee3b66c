package unnamed;

import com.facebook.hermes.reactexecutor.HermesExecutor;
import com.facebook.jni.HybridData;

public final class HermesHybridFactory {
    /**
     * Always passes true for allocInJS and an empty string for PFX.
     */
    public static final HybridData createHybridData() {
        return HermesExecutor.a.initHybridDefaultConfig(true, "");
    }

    private final HybridData initHybrid(boolean allocInJS, String PFX, long type) {
        return HermesExecutor.a(allocInJS, PFX, type);
    }

    private final HybridData initHybridDefaultConfig(boolean allocInJS, String PFX) {
        return HermesExecutor.b(PFX, allocInJS);
    }
}
