/*
 * Passes each process call, with the same four arguments, to the RequestProcessor it creates and
 * holds in delegate.
 */
package unnamed;

public final class ForwardingHandler {
    public final RequestProcessor delegate = new RequestProcessor();

    public final void process(final InputSource source, final RequestData data, final OutputSink sink, final ProcessCallback callback) {
        delegate.process(source, data, sink, callback);
    }
}
