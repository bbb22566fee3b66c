// Stand-in for the codec that the Expo modules v2 processor generates for DatabaseChangeEvent.
package expo.modules.sqlite;

import io.github.expo.modules.v2.records.RecordCodec;

public final class DatabaseChangeEvent$RecordCodec$ExpoModulesV2 implements RecordCodec<DatabaseChangeEvent> {
}
