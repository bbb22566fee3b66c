package unnamed;

import android.graphics.Bitmap;

/**
 * Waits for a bitmap being made.
 */
public interface BitmapReceiver {
    void receive(Bitmap bitmap);
}
