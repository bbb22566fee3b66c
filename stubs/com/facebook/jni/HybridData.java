// Stand-in for fbjni's HybridData: the handle of a Java object's native peer. No JS engine runs in
// this host, so the handle has no native side.
package com.facebook.jni;

public class HybridData {
}
