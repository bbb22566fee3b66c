package unnamed;

/**
 * The outcome a worker reports when its work ends.
 */
public abstract class WorkerResult {
}
