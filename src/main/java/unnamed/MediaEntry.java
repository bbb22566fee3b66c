package unnamed;

/**
 * A media item: its id, clipping and the content it reads. EMPTY reads nothing.
 */
public class MediaEntry {
    public static final MediaEntry EMPTY = new MediaEntry("", new ClippingProps(new ClippingBuilder()), null, new LiveConfig(new LiveConfigBuilder()), MediaDetails.EMPTY, RequestInfo.EMPTY);

    public final String mediaId;
    public final ClippingProps clipping;
    public final LocalConfig localConfig;

    public MediaEntry(String mediaId, ClippingProps clipping, LocalConfig localConfig, LiveConfig liveConfig, MediaDetails details, RequestInfo requestInfo) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfig = localConfig;
    }
}
