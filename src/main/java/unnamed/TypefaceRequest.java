package unnamed;

import android.graphics.Typeface;

/**
 * Waits for a typeface being fetched.
 */
public interface TypefaceRequest {
    void deliver(Typeface typeface);
}
