/*
 * Runs one of two jobs on a buffer provider, chosen by mode. Mode 0 completes the request with the
 * provider's current state. Any other mode asks for a buffer, but only while the provider is
 * ACTIVE. It then ties the buffer future to the request, records it in pendingBuffers and attaches
 * a callback on the core's executor. An INACTIVE or unrecognised state fails the request with an
 * IllegalStateException instead.
 */
package unnamed;

public final class BufferProviderRunnable implements Runnable {
    public final int mode;
    public final ResultCompleter request;
    public final BufferInput provider;

    public BufferProviderRunnable(BufferInput provider, ResultCompleter request, int mode) {
        this.mode = mode;
        this.provider = provider;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.request.set(this.provider.state);
                break;
            default:
                BufferInput input = this.provider;
                EncoderCore core = input.core;
                BufferProviderState state = input.state;
                ResultCompleter completer = this.request;
                if (state == BufferProviderState.ACTIVE) {
                    BufferFuture future = core.acquireBuffer();
                    // The request completes with whatever result the acquired future produces, and
                    // a cancellation listener on the request is bound to the same future.
                    FutureChains.propagate(true, future, completer, DirectExecutors.DIRECT);
                    completer.addCancellationListener(new BufferFutureCallback(input, future, 0), DirectExecutors.DIRECT);
                    input.pendingBuffers.add(future);
                    future.addListener(new BufferFutureCallback(input, future, 1), core.executor);
                } else if (state == BufferProviderState.INACTIVE) {
                    completer.markFailed(new IllegalStateException("BufferProvider is not active."));
                } else {
                    completer.markFailed(new IllegalStateException("Unknown state: " + input.state));
                }
                break;
        }
    }
}
