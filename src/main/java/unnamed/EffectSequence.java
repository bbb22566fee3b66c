package unnamed;

import java.util.List;

/**
 * The audio processors and video effects of an edited item, applied in list order.
 */
public class EffectSequence {
    public static final EffectSequence EMPTY = new EffectSequence(ImmutableArrayList.EMPTY, ImmutableArrayList.EMPTY);

    public final List<?> audioProcessors;
    public final List<?> videoEffects;

    public EffectSequence(List<?> audioProcessors, List<?> videoEffects) {
        this.audioProcessors = audioProcessors;
        this.videoEffects = videoEffects;
    }
}
