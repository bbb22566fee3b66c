package unnamed;

/**
 * Processes a request: copies its input to its output and tells the callback how much it moved.
 */
public final class RequestProcessor {
    public final void process(InputSource source, RequestData data, OutputSink sink, ProcessCallback callback) {
        byte[] input = source.read();
        sink.write(input);
        callback.onProcessed(data, input.length);
    }
}
