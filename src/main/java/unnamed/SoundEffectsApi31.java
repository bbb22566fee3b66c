package unnamed;

import android.view.SoundEffectConstants;

/**
 * The API 31 sound effect lookup, which also tells a repeated focus move apart.
 */
public final class SoundEffectsApi31 {
    public static final SoundEffectsApi31 INSTANCE = new SoundEffectsApi31();

    public final int getConstantForFocusDirection(int direction, boolean repeating) {
        return SoundEffectConstants.getConstantForFocusDirection(direction, repeating);
    }
}
