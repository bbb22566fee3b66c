/*
 * Wraps the AndroidX insets controller for a window and its decor view, so callers can switch
 * whether status-bar content draws light or dark.
 */
package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Controls how a window's system bars look.
 */
public class InsetsController {
    public final Impl impl;

    public InsetsController(Window window) {
        // Each InsetsController fetches its own compat controller when it is built.
        impl = new Impl(WindowCompat.getInsetsController(window, window.getDecorView()));
    }

    public static class Impl {
        private final WindowInsetsControllerCompat controller;

        Impl(WindowInsetsControllerCompat controller) {
            this.controller = controller;
        }

        /** Light status bars draw their content dark. */
        public void setLightBars(boolean lightBars) {
            controller.setAppearanceLightStatusBars(lightBars);
        }
    }
}
