package unnamed;

/**
 * An edited media item: its source, whether the audio is dropped, and its effects.
 */
public class VideoItem {
    public final MediaSourceHolder source;
    public final boolean removeAudio;
    public final EffectSequence effects;

    public VideoItem(CurrentMediaItem builder) {
        source = builder.source;
        removeAudio = builder.removeAudio;
        effects = builder.effects;
    }

    public EffectedItem buildUpon() {
        EffectedItem builder = new EffectedItem(source);
        builder.removeAudio = removeAudio;
        builder.effects = effects;
        return builder;
    }
}
