/*
 * Holds where a media item's content is read from: its URI, MIME type, DRM setup, stream keys and
 * subtitles, each set once in the constructor.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Where a media item's content is read from, and how.
 */
public class LocalConfig {
    public final Uri uri;
    public final String mimeType;
    public final DrmConfig drmConfig;
    /**
     * The lists are stored as passed, without copying.
     */
    public final List<?> streamKeys;
    public final List<?> subtitles;

    public LocalConfig(Uri uri, String mimeType, DrmConfig drmConfig, Object adsConfig, List<?> streamKeys, String customCacheKey, List<?> subtitles, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfig = drmConfig;
        this.streamKeys = streamKeys;
        this.subtitles = subtitles;
    }
}
