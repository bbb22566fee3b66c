package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The texture video is drawn into, the surface over it, and the players drawing on that surface.
 */
public class SurfaceTextureHolder {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final CopyOnWriteArrayList<PlayerListenerAdapter> callbacks = new CopyOnWriteArrayList<>();
}
