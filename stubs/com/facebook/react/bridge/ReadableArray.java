// Stand-in for React Native's ReadableArray: an array passed from JS, its values as held (a map
// element is a ReadableMap).
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
    ArrayList<Object> toArrayList();

    default int size() {
        return toArrayList().size();
    }

    default ReadableMap getMap(int index) {
        return (ReadableMap) toArrayList().get(index);
    }
}
