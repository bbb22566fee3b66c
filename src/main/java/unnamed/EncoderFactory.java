/*
 * Copies the builder's context and fallback flag when built, so later changes to the builder do
 * not reach it.
 */
package unnamed;

import android.content.Context;

/**
 * The encoder settings of an export.
 */
public class EncoderFactory {
    public final Context context;
    public final boolean enableFallback;

    public EncoderFactory(EncoderFactoryBuilder builder) {
        context = builder.context;
        enableFallback = builder.enableFallback;
    }
}
