package unnamed;

/** An error raised by native code, carrying its message and cause. */
public class NativeException extends RuntimeException {
    public NativeException(String message, Throwable cause) {
        super(message, cause);
    }
}
