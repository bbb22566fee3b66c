package unnamed;

/**
 * Where a request's output is written to.
 */
public interface OutputSink {
    void write(byte[] output);
}
