package unnamed;

/**
 * What identifies a request being processed.
 */
public final class RequestData {
    public final String id;

    public RequestData(String id) {
        this.id = id;
    }
}
