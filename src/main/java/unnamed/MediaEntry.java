package unnamed;

/**
 * A media item as it is created; EMPTY reads nothing.
 */
public class MediaEntry extends MediaSourceHolder {
    public static final MediaEntry EMPTY = new MediaEntry("", new ClippingProps(new ClippingBuilder()), null, new LiveConfig(new LiveConfigBuilder()), MediaDetails.EMPTY, RequestInfo.EMPTY);

    public MediaEntry(String mediaId, ClippingProps clipping, LocalConfig localConfig, LiveConfig liveConfig, MediaDetails details, RequestInfo requestInfo) {
        super(mediaId, clipping, localConfig);
    }
}
