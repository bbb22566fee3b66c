package unnamed;

/**
 * How a media item was requested; exports carry none.
 */
public class RequestInfo {
    public static final RequestInfo EMPTY = new RequestInfo();
}
