// Stand-in for React Native's NativeAnimatedModule: its array-building step that lists view tags.
package com.facebook.react.animated;

import com.facebook.react.bridge.ReadableArrayBuilder;

import java.util.HashSet;

import kotlin.Unit;

public class NativeAnimatedModule {
    /** Adds each view tag of the set to the array being built. */
    public static Unit a(HashSet tags, ReadableArrayBuilder builder) {
        for (Object tag : tags) {
            builder.add(((Integer) tag).intValue());
        }
        return Unit.INSTANCE;
    }
}
