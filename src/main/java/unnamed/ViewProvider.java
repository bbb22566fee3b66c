package unnamed;

import android.view.View;

/**
 * Where a component finds its views.
 */
public abstract class ViewProvider {
    public abstract View findViewById(int id);

    public abstract boolean hasView();
}
