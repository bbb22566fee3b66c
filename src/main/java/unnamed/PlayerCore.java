package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A player: the surface it draws video on, the size of its video, its listeners (told on its
 * looper) and the handler its callbacks run on.
 */
public class PlayerCore {
    public interface Listener {
        void onVideoSizeChanged(VideoDimensions videoSize);
    }

    public final Handler callbackTarget;
    public final ListenerHolder<Listener> listeners;
    public Surface videoSurface;
    public VideoDimensions videoSize;

    public PlayerCore(Looper looper) {
        callbackTarget = new Handler(looper);
        listeners = new ListenerHolder<>(new CopyOnWriteArraySet<>(), looper, looper.getThread(), ClockSource.DEFAULT, null, true);
    }

    public void setVideoSurface(Surface surface) {
        videoSurface = surface;
    }
}
