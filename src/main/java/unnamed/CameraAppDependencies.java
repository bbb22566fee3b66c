package unnamed;

/**
 * What the camera app component is built from: the pipe, created lazily (a kotlin.Lazy of
 * CameraPipe), the adapter settings and the camera callbacks.
 */
public final class CameraAppDependencies {
    public final Object cameraPipe;
    public final Object adapterSettings;
    public final Object cameraCallbacks;

    public CameraAppDependencies(Object cameraPipe, Object adapterSettings, Object cameraCallbacks) {
        this.cameraPipe = cameraPipe;
        this.adapterSettings = adapterSettings;
        this.cameraCallbacks = cameraCallbacks;
    }
}
