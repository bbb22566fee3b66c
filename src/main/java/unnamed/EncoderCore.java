package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/**
 * The encoder behind an input: its free input buffers, handed out in turn, and the executor its
 * work runs on.
 */
public final class EncoderCore {
    public final Executor executor;
    public final Queue<ByteBuffer> freeBuffers = new ArrayDeque<>();

    public EncoderCore(Executor executor) {
        this.executor = executor;
    }

    /** Completes with the next free buffer, or fails while none is free. */
    public BufferFuture acquireBuffer() {
        BufferFuture future = new BufferFuture();
        ByteBuffer buffer = freeBuffers.poll();
        if (buffer != null) {
            future.complete(buffer);
        } else {
            future.completeExceptionally(new IllegalStateException("No free input buffer."));
        }
        return future;
    }
}
