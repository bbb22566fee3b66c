package unnamed;

import android.app.Activity;
import android.view.Window;

/**
 * Gives the controller of an activity's system bars, or null while it has no window.
 */
public class InsetsHolder {
    private final Activity activity;

    public InsetsHolder(Activity activity) {
        this.activity = activity;
    }

    public InsetsController getController() {
        Window window = activity.getWindow();
        return window == null ? null : new InsetsController(window);
    }
}
