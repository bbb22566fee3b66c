package unnamed;

/**
 * Releases what a session holds.
 */
public interface ReleaseTask {
    void execute();
}
