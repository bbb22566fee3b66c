// Stand-in for the Expo modules v2 record marker: a value class passed between JS and native code.
package io.github.expo.modules.v2.records;

public interface Record {
}
