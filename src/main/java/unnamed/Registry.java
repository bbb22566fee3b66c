package unnamed;

/**
 * The process-wide registry kept in SharedRegistry.
 */
public final class Registry {
}
