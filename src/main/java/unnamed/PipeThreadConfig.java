package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The threads a camera pipe runs on: its camera work goes to cameraDispatcher; the bits of
 * defaultsMask name the settings the caller leaves at their defaults.
 */
public final class PipeThreadConfig {
    public final CoroutineDispatcher cameraDispatcher;

    public PipeThreadConfig(CoroutineDispatcher cameraDispatcher, int defaultsMask) {
        this.cameraDispatcher = cameraDispatcher;
    }
}
