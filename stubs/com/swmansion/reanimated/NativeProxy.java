// Stand-in for Reanimated's NativeProxy: its step that runs a callback handed over from JS.
package com.swmansion.reanimated;

import kotlin.jvm.functions.Function0;

public class NativeProxy {
    /** Runs the callback and gives back what it returns. */
    public static Object f(NativeProxy proxy, Function0 callback) {
        return callback.invoke();
    }
}
