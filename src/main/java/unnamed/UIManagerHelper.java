package unnamed;

import android.view.View;

/**
 * UI manager lookups: getSurfaceId gives the surface a view is shown in, which is the id of its
 * root view.
 */
public final class UIManagerHelper {
    public static int getSurfaceId(View view) {
        return view.getRootView().getId();
    }
}
