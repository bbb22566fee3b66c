package unnamed;

import android.view.View;

/**
 * View calls that need API 31.
 */
public final class ViewApiHelper {
    public static void clearRenderEffect(View view) {
        view.setRenderEffect(null);
    }
}
