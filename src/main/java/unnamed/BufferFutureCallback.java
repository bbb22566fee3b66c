package unnamed;

/**
 * Kind 0: the request was cancelled, so the buffer future is too. Other kinds: the buffer future is
 * done and no longer pending.
 */
public final class BufferFutureCallback implements Runnable {
    public final BufferInput input;
    public final BufferFuture future;
    public final int kind;

    public BufferFutureCallback(BufferInput input, BufferFuture future, int kind) {
        this.input = input;
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            future.cancel(true);
        } else {
            input.pendingBuffers.remove(future);
        }
    }
}
