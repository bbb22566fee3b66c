package unnamed;

/**
 * A session's surface waiting to be used, the output it goes with, and the release still to run.
 */
public class SurfaceSession {
    public SurfaceHandle pendingSurface;
    public Object pendingOutput;
    public ReleaseTask releaseTask;
}
