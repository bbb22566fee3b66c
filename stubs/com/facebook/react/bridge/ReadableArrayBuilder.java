// Stand-in for React Native's ReadableArrayBuilder: collects the values of an array being built.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class ReadableArrayBuilder {
    public final List<Object> values = new ArrayList<>();

    public void add(int value) {
        values.add(value);
    }
}
