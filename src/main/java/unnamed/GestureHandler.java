package unnamed;

import android.view.View;

/**
 * A gesture handler: getView() is the view it is attached to, eventCoalescingKey the key its
 * events coalesce under.
 */
public class GestureHandler {
    public final View view;
    public int eventCoalescingKey;

    public GestureHandler(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
