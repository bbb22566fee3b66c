package unnamed;

import java.util.concurrent.Executor;

/**
 * The threads camera work runs on.
 */
public final class CameraThreadSettings {
    public final Executor cameraExecutor;

    public CameraThreadSettings(Executor cameraExecutor) {
        this.cameraExecutor = cameraExecutor;
    }
}
