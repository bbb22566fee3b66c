package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A view model: the registry clears it once it is no longer used, which closes what it holds and
 * calls onCleared.
 */
public class ViewModelInstance {
    public final List<Closeable> closeables = new ArrayList<>();
    public boolean cleared;

    protected void onCleared() {
    }

    public final void clear$lifecycle_viewmodel() {
        this.cleared = true;
        for (Closeable closeable : this.closeables) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.error("Unable to close " + closeable + ": " + e);
            }
        }
        onCleared();
    }
}
