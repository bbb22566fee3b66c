/*
 * Builds HybridData for the Hermes executor by passing a debugger flag, a debugger name and
 * optionally a heap size to static members of HermesExecutor.
 */
package unnamed;

import com.facebook.hermes.reactexecutor.HermesExecutor;
import com.facebook.jni.HybridData;

public final class HermesHybridFactory {
    /**
     * Always passes true for enableDebugger and an empty string for debuggerName.
     */
    public static final HybridData createHybridData() {
        return HermesExecutor.a.initHybridDefaultConfig(true, "");
    }

    private final HybridData initHybrid(boolean enableDebugger, String debuggerName, long heapSizeMB) {
        // All three arguments are passed on unchanged.
        return HermesExecutor.a(enableDebugger, debuggerName, heapSizeMB);
    }

    private final HybridData initHybridDefaultConfig(boolean enableDebugger, String debuggerName) {
        // The arguments go to HermesExecutor.b in reverse order, name first.
        return HermesExecutor.b(debuggerName, enableDebugger);
    }
}
