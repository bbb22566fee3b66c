/*
 * Android loudness-codec update listener that hands each codec parameter bundle back unchanged.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

public final class LoudnessUpdateListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
    public final PlaybackHost host;

    public LoudnessUpdateListener(final PlaybackHost host) {
        super();
        this.host = host;
    }
    
    /**
     * Before returning, host.delegate is cast to Logger and null-checked, which throws if it is
     * null or of another type.
     */
    public final Bundle onLoudnessCodecUpdate(final MediaCodec mediaCodec, final Bundle bundle) {
        ((Logger) this.host.delegate).getClass();
        return bundle;
    }
}
