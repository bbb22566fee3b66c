package unnamed;

/**
 * The player's loudness controller: delegate is the listener that the codec's loudness parameters
 * pass through.
 */
public final class PlaybackHost {
    public final Object delegate;

    public PlaybackHost(Object delegate) {
        this.delegate = delegate;
    }
}
