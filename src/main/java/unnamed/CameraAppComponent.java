package unnamed;

/**
 * The camera app's component: what the camera factory adapter reads its pipe and settings from.
 */
public final class CameraAppComponent {
    public final CameraAppConfig config;

    public CameraAppComponent(CameraAppConfig config) {
        this.config = config;
    }
}
