package unnamed;

import android.net.Uri;

/**
 * A media item as the Live Photo code reads it: where it is, how many bytes of it count, and when it
 * last changed (null when the provider does not say).
 */
public final class MediaSource {
    public final Uri uri;
    public final long sizeBytes;
    public final Long modifiedAt;

    public MediaSource(Uri uri, long sizeBytes, Long modifiedAt) {
        this.uri = uri;
        this.sizeBytes = sizeBytes;
        this.modifiedAt = modifiedAt;
    }
}
