package unnamed;

import android.net.Uri;

/**
 * An image to load, by its source address.
 */
public class ImageRequest {
    public final Uri sourceUri;

    public ImageRequest(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }
}
