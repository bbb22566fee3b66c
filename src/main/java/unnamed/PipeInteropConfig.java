package unnamed;

/**
 * The pipe's interop hooks and how long it keeps retrying to open a camera; the bits of defaultsMask
 * name the settings the caller leaves at their defaults.
 */
public final class PipeInteropConfig {
    public final InteropCallbacks callbacks;
    public final InteropStateRepository stateRepository;
    public final TimeSpan openRetryTimeout;

    public PipeInteropConfig(InteropCallbacks callbacks, InteropStateRepository stateRepository, TimeSpan openRetryTimeout,
            int defaultsMask) {
        this.callbacks = callbacks;
        this.stateRepository = stateRepository;
        this.openRetryTimeout = openRetryTimeout;
    }
}
