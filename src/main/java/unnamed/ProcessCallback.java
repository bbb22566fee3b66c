package unnamed;

/**
 * Told when a request has been processed.
 */
public interface ProcessCallback {
    void onProcessed(RequestData data, int byteCount);
}
