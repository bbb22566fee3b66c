// Stand-in for react-native-nitro-image's HybridImage: an image held as a Bitmap.
package com.margelo.nitro.image;

import android.graphics.Bitmap;

public class HybridImage {
    public final Bitmap bitmap;

    public HybridImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The part of the image from (x, y) of the given size, as a new image. */
    public HybridImage crop(double x, double y, double width, double height) {
        return new HybridImage(Bitmap.createBitmap(bitmap, (int) x, (int) y, (int) width, (int) height));
    }
}
