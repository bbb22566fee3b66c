// Stand-in for React Native's LifecycleState: the state a React host's activity is in.
package com.facebook.react.common;

public enum LifecycleState {
    RESUMED
}
