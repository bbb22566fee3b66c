package unnamed;

/**
 * An edited media item being built: its source, whether the audio is dropped, and its effects.
 */
public class CurrentMediaItem {
    public MediaSourceHolder source;
    public boolean removeAudio;
    public EffectSequence effects = EffectSequence.EMPTY;

    public CurrentMediaItem(MediaSourceHolder source) {
        this.source = source;
    }
}
