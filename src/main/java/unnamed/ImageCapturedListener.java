package unnamed;

import android.graphics.Bitmap;

/**
 * Told of an image captured into memory.
 */
public interface ImageCapturedListener {
    void onCaptured(CapturedImage image);

    void onPostviewBitmap(Bitmap bitmap);

    void onError(CaptureError error);
}
