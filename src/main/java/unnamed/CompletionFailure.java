package unnamed;

/**
 * The state of a job completed by an exception.
 */
public final class CompletionFailure {
    public final Throwable cause;

    public CompletionFailure(Throwable cause) {
        this.cause = cause;
    }
}
