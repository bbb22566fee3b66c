package unnamed;

/**
 * The process-wide session kept in SharedRegistry.
 */
public final class Session {
}
