package unnamed;

/**
 * Throws for a state the code cannot go on from (Kotlin's check / checkNotNull / error); the
 * callers stop right after it.
 */
public final class Failures {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
