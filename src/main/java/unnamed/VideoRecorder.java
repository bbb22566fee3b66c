package unnamed;

import java.util.concurrent.Executor;

/**
 * Records video; its work runs in order on its executor. The surface, output options and
 * parameters are those its video was last set up with.
 */
public class VideoRecorder {
    public final Executor executor;
    public Object surface;
    public OutputOptions outputOptions;
    public Object setupParams;

    public VideoRecorder(Executor executor) {
        this.executor = executor;
    }

    /** Completes once the work already queued on the executor is done. */
    public PendingFuture prepareAsync() {
        PendingFuture prepared = new PendingFuture();
        executor.execute(() -> prepared.complete(null));
        return prepared;
    }

    public void setUp(Object surface, OutputOptions outputOptions, Object setupParams) {
        this.surface = surface;
        this.outputOptions = outputOptions;
        this.setupParams = setupParams;
    }
}
