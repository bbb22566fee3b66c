/*
 * Maps a MediaStore media type code to its external collection and appends the asset id to it.
 */
package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The content URI of a MediaStore asset, in its media type's collection.
 */
public final class AssetUris {
    public static Uri buildUri(long id, Integer mediaType) {
        Uri collection;
        // A null type is read as 0. That value, and any code not listed below, takes the default
        // case.
        switch (mediaType != null ? mediaType.intValue() : 0) {
            case MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE:
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO:
                collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            case MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO:
                collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            default:
                // The generic files collection serves every type that has no typed collection
                // here.
                collection = MediaStore.Files.getContentUri("external");
                break;
        }
        // For example, id 42 with MEDIA_TYPE_VIDEO gives the video collection URI with 42 appended
        // as its last segment.
        return ContentUris.withAppendedId(collection, id);
    }
}
