package unnamed;

import expo.modules.audio.RecordingSource;

public abstract class RecordingSourceSwitchMap {
    public static final int[] $SwitchMap$expo$modules$audio$RecordingSource;

    static {
        int[] iArr = new int[RecordingSource.values().length];
        try {
            iArr[RecordingSource.CAMCORDER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[RecordingSource.DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[RecordingSource.MIC.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[RecordingSource.REMOTE_SUBMIX.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[RecordingSource.UNPROCESSED.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[RecordingSource.VOICE_COMMUNICATION.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[RecordingSource.VOICE_PERFORMANCE.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[RecordingSource.VOICE_RECOGNITION.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        $SwitchMap$expo$modules$audio$RecordingSource = iArr;
    }
}
