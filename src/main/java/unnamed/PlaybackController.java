package unnamed;

/**
 * Controls playback on its current player and follows that player's changes.
 */
public abstract class PlaybackController {
    public PlayerHandle currentPlayer;

    public abstract void onPlayerChanged();
}
