/*
 * Bundles the app context, camera thread settings, camera pipe, interop hooks, adapter settings
 * and camera callbacks into one holder, which CameraAppComponent exposes as its config. Every
 * field is final and is stored exactly as passed, with no null or consistency checks.
 */
package unnamed;

import android.content.Context;

/**
 * Everything the camera app component holds.
 */
public final class CameraAppConfig {
    public final Context context;
    public final CameraThreadSettings threadSettings;
    public final CameraPipe cameraPipe;
    public final CameraInteropConfig interopConfig;
    public final AdapterSettings adapterSettings;
    public final CameraCallbacks cameraCallbacks;

    public CameraAppConfig(Context context, CameraThreadSettings threadSettings, CameraPipe cameraPipe,
            CameraInteropConfig interopConfig, AdapterSettings adapterSettings, CameraCallbacks cameraCallbacks) {
        this.context = context;
        this.threadSettings = threadSettings;
        this.cameraPipe = cameraPipe;
        this.interopConfig = interopConfig;
        this.adapterSettings = adapterSettings;
        this.cameraCallbacks = cameraCallbacks;
    }
}
