package unnamed;

import android.view.MotionEvent;

/**
 * Called with each motion event that reaches the view.
 */
public interface MotionEventCallback {
    void invoke(MotionEvent event);
}
