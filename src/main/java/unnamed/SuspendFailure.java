package unnamed;

/**
 * A failure a suspended animation resumes with.
 */
public class SuspendFailure extends RuntimeException {
}
