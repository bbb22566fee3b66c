package unnamed;

import android.view.View;

/**
 * A fragment and its view, null until the view is created.
 */
public class HostFragment {
    public View view;
}
