package unnamed;

/**
 * A follow-up step run later on its receiver; the kind selects it (13: set a VideoSetupTask's
 * video up on its recorder once the recorder is prepared).
 */
public final class DeferredTask implements Runnable {
    private final Object receiver;
    private final Object surface;
    private final Object outputOptions;
    private final Object setupParams;

    public DeferredTask(Object receiver, Object surface, Object outputOptions, Object setupParams, int kind) {
        this.receiver = receiver;
        this.surface = surface;
        this.outputOptions = outputOptions;
        this.setupParams = setupParams;
    }

    @Override
    public void run() {
        ((VideoSetupTask) receiver).recorder.setUp(surface, (OutputOptions) outputOptions, setupParams);
    }
}
