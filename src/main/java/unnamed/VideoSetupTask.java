package unnamed;

/**
 * Sets the video of a recording up on its recorder, retried until it succeeds or is cancelled.
 */
public class VideoSetupTask {
    public final VideoRecorder recorder;
    public final Object surface;
    public final Object setupParams;
    public boolean canceled;
    public int retryCount;

    public VideoSetupTask(VideoRecorder recorder, Object surface, Object setupParams) {
        this.recorder = recorder;
        this.surface = surface;
        this.setupParams = setupParams;
    }
}
