/*
 * A CompletableFuture with a listener hook in the style of listenable futures.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * An encoder input buffer to come.
 */
public final class BufferFuture extends CompletableFuture<ByteBuffer> {
    public void addListener(Runnable listener, Executor executor) {
        // The listener runs on executor after any completion (normal, exceptional or cancelled),
        // and it ignores the buffer and the exception.
        whenCompleteAsync((buffer, exception) -> listener.run(), executor);
    }
}
