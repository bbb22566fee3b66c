package unnamed;

/**
 * One image download: what it fetches, and when the server answered.
 */
public class DownloadRequest {
    public final ProducerContext producerContext;
    public long responseTime;

    public DownloadRequest(ProducerContext producerContext) {
        this.producerContext = producerContext;
    }
}
