package unnamed;

import android.content.Context;

/**
 * The encoder settings of an export being built; fallback to other formats is on by default.
 */
public class EncoderFactoryBuilder {
    public final Context context;
    public boolean enableFallback = true;

    public EncoderFactoryBuilder(Context context) {
        this.context = context;
    }

    public EncoderFactoryBuilder(EncoderFactoryBuilder other) {
        context = other.context;
        enableFallback = other.enableFallback;
    }
}
