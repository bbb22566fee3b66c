package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the splash view over the content until it is hidden.
 */
public class SplashHost {
    private final View splashView;

    public SplashHost(View splashView) {
        this.splashView = splashView;
    }

    public View getSplashView() {
        return splashView;
    }

    /** Takes the splash view out of its parent. */
    public void hideSplash() {
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
    }
}
