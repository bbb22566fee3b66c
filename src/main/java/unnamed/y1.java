package unnamed;

/**
 * A failure recorded without a stack trace (kind 1), for failures that are shared constants.
 */
public final class y1 extends Throwable {
    public final int kind;

    public y1(String message, int kind) {
        super(message, null, false, kind != 1);
        this.kind = kind;
    }
}
