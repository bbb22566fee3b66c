package unnamed;

/**
 * The camera interop hooks an app hands in: its callbacks (InteropCallbacks) and its state
 * repository (InteropStateRepository).
 */
public final class CameraInteropConfig {
    public final Object callbacks;
    public final Object stateRepository;

    public CameraInteropConfig(Object callbacks, Object stateRepository) {
        this.callbacks = callbacks;
        this.stateRepository = stateRepository;
    }
}
