package unnamed;

/**
 * What a camera pipe is created with: the app's interop hooks.
 */
public final class CameraPipeSetup {
    public final CameraInteropConfig interopConfig;

    public CameraPipeSetup(CameraInteropConfig interopConfig) {
        this.interopConfig = interopConfig;
    }
}
