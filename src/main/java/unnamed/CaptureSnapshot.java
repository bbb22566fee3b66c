package unnamed;

import android.hardware.camera2.CaptureResult;

import java.util.Map;

/**
 * The values a capture result reported, by key.
 */
public final class CaptureSnapshot {
    public final Map<CaptureResult.Key<?>, Object> values;

    public CaptureSnapshot(Map<CaptureResult.Key<?>, Object> values) {
        this.values = values;
    }
}
