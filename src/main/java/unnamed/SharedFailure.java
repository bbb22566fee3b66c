package unnamed;

/**
 * A failure recorded without a stack trace (kind 1), for failures that are shared constants.
 */
public final class SharedFailure extends Throwable {
    public final int kind;

    public SharedFailure(String message, int kind) {
        super(message, null, false, kind != 1);
        this.kind = kind;
    }
}
