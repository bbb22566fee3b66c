package unnamed;

/**
 * Throws for a failed requirement on an argument or input (Kotlin's require / requireNotNull);
 * the callers stop right after it.
 */
public final class Logger {
    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }
}
