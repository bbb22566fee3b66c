/*
 * Makes camera pipes that only keep the configuration they were given.
 */
package unnamed;

/**
 * Creates camera pipes.
 */
public final class CameraPipeFactory {
    public static CameraPipe create(PipeConfig config) {
        return new CameraPipe(config);
    }
}
