package unnamed;

/**
 * Precondition checks: a false argument check throws IllegalArgumentException, a false state check
 * IllegalStateException.
 */
public final class Checks {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            Logger.fail("Failed requirement.");
        }
    }

    public static void checkArgument(boolean expression, String messageFormat, Object argument) {
        if (!expression) {
            Logger.fail(String.format(messageFormat, argument));
        }
    }

    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            Logger.fail(name + " cannot be negative but was: " + value);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            Failures.illegalState("Check failed.");
        }
    }

    /** Completes the source's task, with no result. */
    public static void complete(TaskSource source) {
        source.task.trySetResult(null);
    }
}
