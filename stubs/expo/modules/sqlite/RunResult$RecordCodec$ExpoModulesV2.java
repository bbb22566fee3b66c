// Stand-in for the codec that the Expo modules v2 processor generates for RunResult.
package expo.modules.sqlite;

import io.github.expo.modules.v2.records.RecordCodec;

public final class RunResult$RecordCodec$ExpoModulesV2 implements RecordCodec<RunResult> {
}
