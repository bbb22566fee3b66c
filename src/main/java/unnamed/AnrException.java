package unnamed;

/**
 * An ANR of an earlier process, reported with the stack its main thread had then.
 */
public final class AnrException extends RuntimeException {
    public AnrException(String message) {
        super(message);
    }
}
