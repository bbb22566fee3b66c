package unnamed;

import android.view.View;

/**
 * UI manager lookups: f gives the surface a view is shown in, which is the id of its root view.
 */
public final class dx7 {
    public static int f(View view) {
        return view.getRootView().getId();
    }
}
