package unnamed;

/**
 * The camera backend a pipe uses; the default one.
 */
public final class PipeBackendConfig {
}
