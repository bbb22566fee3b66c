package unnamed;

/**
 * A job's completed value as its state: a value that is itself a Pending or a CompletionFailure is
 * boxed, so it is not taken for an unfinished or failed job.
 */
public final class Results {
    private static final class Box {
        final Object value;

        Box(Object value) {
            this.value = value;
        }
    }

    static Object box(Object value) {
        return value instanceof Pending || value instanceof CompletionFailure ? new Box(value) : value;
    }

    public static Object unwrap(Object state) {
        return state instanceof Box ? ((Box) state).value : state;
    }
}
