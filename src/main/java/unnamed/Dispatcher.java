package unnamed;

/**
 * The process-wide dispatcher kept in SharedRegistry.
 */
public final class Dispatcher {
}
