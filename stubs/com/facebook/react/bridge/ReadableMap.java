// Stand-in for React Native's ReadableMap: a JS object handed to native code, read entry by entry.
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.Map;

public interface ReadableMap {
    Iterator<Map.Entry<String, Object>> getEntryIterator();
}
