package unnamed;

/**
 * Reports a problem and returns, so the caller goes on with its fallback.
 */
public interface ErrorReporter {
    void report(String message);
}
