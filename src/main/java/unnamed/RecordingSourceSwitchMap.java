/*
 * Builds a table that maps each RecordingSource constant's ordinal to a fixed case number from 1
 * to 8, in the form a switch over that enum uses. The table is filled once at class load. Each
 * entry is guarded by NoSuchFieldError, so a constant missing from the enum at run time leaves its
 * slot unset rather than failing the load.
 */
package unnamed;

import expo.modules.audio.RecordingSource;

public abstract class RecordingSourceSwitchMap {
    public static final int[] $SwitchMap$expo$modules$audio$RecordingSource;

    static {
        // The table is sized from the enum at run time, so any ordinal not assigned below keeps 0,
        // which matches no case.
        int[] switchMap = new int[RecordingSource.values().length];
        try {
            switchMap[RecordingSource.CAMCORDER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[RecordingSource.DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[RecordingSource.MIC.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[RecordingSource.REMOTE_SUBMIX.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[RecordingSource.UNPROCESSED.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[RecordingSource.VOICE_COMMUNICATION.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[RecordingSource.VOICE_PERFORMANCE.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[RecordingSource.VOICE_RECOGNITION.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$expo$modules$audio$RecordingSource = switchMap;
    }
}
