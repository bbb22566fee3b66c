/*
 * Collects a media item's id, clipping and local config, then builds a MediaEntry from them.
 */
package unnamed;

/**
 * A media item being built.
 */
public class MediaSourceBuilder {
    public String mediaId;
    public ClippingProps clipping;
    public LocalConfig localConfig;

    public MediaEntry build() {
        return new MediaEntry(mediaId, clipping, localConfig, null, null, null);
    }
}
