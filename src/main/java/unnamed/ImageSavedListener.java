package unnamed;

import android.graphics.Bitmap;

/**
 * Told of an image captured and saved.
 */
public interface ImageSavedListener {
    void onSaved(SaveResult result);

    void onPostviewBitmap(Bitmap bitmap);

    void onError(CaptureError error);
}
