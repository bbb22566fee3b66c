package unnamed;

import android.view.View;

/**
 * A gesture handler: q() is the view it is attached to, x the key its events coalesce under.
 */
public class zm4 {
    public final View view;
    public int x;

    public zm4(View view) {
        this.view = view;
    }

    public View q() {
        return view;
    }
}
