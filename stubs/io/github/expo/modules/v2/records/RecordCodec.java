// Stand-in for the Expo modules v2 record codec type, which each record's generated codec implements.
package io.github.expo.modules.v2.records;

public interface RecordCodec<T extends Record> {
}
