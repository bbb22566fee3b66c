/*
 * Holds a media item's id, clipping and local config. buildUpon hands these to a new
 * MediaSourceBuilder so that a changed item can be built from this one.
 */
package unnamed;

/**
 * A media item: its id, clipping and the content it reads.
 */
public class MediaSourceHolder {
    public final String mediaId;
    public final ClippingProps clipping;
    public final LocalConfig localConfig;

    public MediaSourceHolder(String mediaId, ClippingProps clipping, LocalConfig localConfig) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfig = localConfig;
    }

    /**
     * Each call gives a new builder, and changing that builder leaves this holder's final fields
     * as they were.
     */
    public MediaSourceBuilder buildUpon() {
        MediaSourceBuilder builder = new MediaSourceBuilder();
        builder.mediaId = mediaId;
        builder.clipping = clipping;
        builder.localConfig = localConfig;
        return builder;
    }
}
