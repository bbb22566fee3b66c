// Stand-in for React Native's HermesExecutor: a and b are its companion's initHybrid and
// initHybridDefaultConfig. The Hermes engine is not part of this host; each call hands out a new
// native handle.
package com.facebook.hermes.reactexecutor;

import com.facebook.jni.HybridData;

public class HermesExecutor {
    public static final Companion a = new Companion();

    public static HybridData a(boolean enableDebugger, String debuggerName, long heapSizeMB) {
        return a.initHybrid(enableDebugger, debuggerName, heapSizeMB);
    }

    public static HybridData b(String debuggerName, boolean enableDebugger) {
        return a.initHybridDefaultConfig(enableDebugger, debuggerName);
    }

    public static final class Companion {
        public HybridData initHybrid(boolean enableDebugger, String debuggerName, long heapSizeMB) {
            return new HybridData();
        }

        public HybridData initHybridDefaultConfig(boolean enableDebugger, String debuggerName) {
            return new HybridData();
        }
    }
}
