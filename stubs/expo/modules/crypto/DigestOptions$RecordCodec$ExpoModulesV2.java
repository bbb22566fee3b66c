// Stand-in for the codec that the Expo modules v2 processor generates for DigestOptions.
package expo.modules.crypto;

import io.github.expo.modules.v2.records.RecordCodec;

public final class DigestOptions$RecordCodec$ExpoModulesV2 implements RecordCodec<DigestOptions> {
}
