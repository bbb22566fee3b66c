package unnamed;

/**
 * How far a recomposer has got in shutting down.
 */
public enum RecomposerState {
    ShuttingDown,
    ShutDown
}
