package unnamed;

/**
 * An error carrying a numeric code for the caller to report it by.
 */
public class CodedException extends Exception {
    public final int code;

    public CodedException(String message, int code) {
        super(message);
        this.code = code;
    }
}
