package unnamed;

/**
 * What an API task runs against: the connected client.
 */
public final class RequestContext {
    public final ClientToken client;

    public RequestContext(ClientToken client) {
        this.client = client;
    }
}
