package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view laid over the content until the content has appeared.
 */
public class MountedView extends View {
    public MountedView(Context context) {
        super(context);
    }
}
