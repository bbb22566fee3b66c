package unnamed;

/**
 * An edited media item: its source, whether the audio is dropped, and its effects.
 */
public class VideoItem {
    public final MediaEntry mediaItem;
    public final boolean removeAudio;
    public final EffectSequence effects;

    public VideoItem(CurrentMediaItem builder) {
        mediaItem = builder.mediaItem;
        removeAudio = builder.removeAudio;
        effects = builder.effects;
    }
}
