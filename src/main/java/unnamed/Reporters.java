package unnamed;

/**
 * The error reporters: DEFAULT reports through {@link Logger#error}.
 */
public final class Reporters {
    public static final ErrorReporter DEFAULT = Logger::error;
}
