// Stand-in for expo-media-library's AssetMetadata record: what JS is told of an asset.
package expo.modules.medialibrary.next.records;

import android.net.Uri;

import expo.modules.medialibrary.next.objects.wrappers.MediaType;

public final class AssetMetadata {
    public final Uri uri;
    public final Long creationTime;
    public final Double duration;
    public final String mimeType;
    public final Integer height;
    public final Integer width;
    public final MediaType mediaType;
    public final Long modificationTime;
    public final boolean isFavorite;
    public final String displayName;

    public AssetMetadata(Uri uri, Long creationTime, Double duration, String mimeType, Integer height, Integer width, MediaType mediaType, Long modificationTime, boolean isFavorite, String displayName) {
        this.uri = uri;
        this.creationTime = creationTime;
        this.duration = duration;
        this.mimeType = mimeType;
        this.height = height;
        this.width = width;
        this.mediaType = mediaType;
        this.modificationTime = modificationTime;
        this.isFavorite = isFavorite;
        this.displayName = displayName;
    }
}
