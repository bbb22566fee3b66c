package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that hosts composed content; focus moves inside it play the platform's sound effects.
 */
public class HostView extends FrameLayout {
    public HostView(Context context) {
        super(context);
    }
}
