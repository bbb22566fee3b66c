package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * An encoder's input as a buffer provider: its state, its encoder, and the buffer requests not yet
 * done.
 */
public final class BufferInput {
    public final EncoderCore core;
    public BufferProviderState state = BufferProviderState.INACTIVE;
    public final Set<BufferFuture> pendingBuffers = new HashSet<>();

    public BufferInput(EncoderCore core) {
        this.core = core;
    }
}
