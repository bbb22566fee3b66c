package unnamed;

/**
 * The configuration used where none is given.
 */
public final class DefaultConfig {
}
