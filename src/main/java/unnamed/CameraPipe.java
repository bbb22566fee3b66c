package unnamed;

/**
 * The camera pipe: the device side of the camera stack is not on this host, so it holds the
 * configuration it was created with.
 */
public final class CameraPipe {
    public final PipeConfig config;

    public CameraPipe(PipeConfig config) {
        this.config = config;
    }
}
