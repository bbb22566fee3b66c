package unnamed;

/**
 * Whether an encoder input hands out buffers.
 */
public enum BufferProviderState {
    ACTIVE,
    INACTIVE
}
