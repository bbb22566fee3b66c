package unnamed;

import android.view.View;

public final class FocusMoveMapper {
    /**
     * The View focus direction of a focus move, or null for enter, exit and unknown moves.
     */
    public static Integer toAndroidDirection(int move) {
        switch (move) {
            case 1:
                return View.FOCUS_FORWARD;
            case 2:
                return View.FOCUS_BACKWARD;
            case 3:
                return View.FOCUS_LEFT;
            case 4:
                return View.FOCUS_RIGHT;
            case 5:
                return View.FOCUS_UP;
            case 6:
                return View.FOCUS_DOWN;
            default:
                return null;
        }
    }
}
