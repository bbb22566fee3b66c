package unnamed;

import androidx.core.util.Consumer;

/**
 * Tells a player's listener that its video size has changed.
 */
public final class VideoSizeEvent implements Consumer<PlayerCore.Listener> {
    private final VideoDimensions videoSize;

    public VideoSizeEvent(VideoDimensions videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public void accept(PlayerCore.Listener listener) {
        listener.onVideoSizeChanged(videoSize);
    }
}
