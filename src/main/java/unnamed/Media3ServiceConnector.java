package unnamed;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * The connector of a media3 library service (its legacy MediaBrowserServiceCompat), and the
 * clients connected to it through a messenger, by the messenger's binder.
 */
public class Media3ServiceConnector extends CompatServiceConnector {
    public final Map<IBinder, BrowserClientRecord> connections = new HashMap<>();

    public Media3ServiceConnector(Object service) {
        super(service);
    }
}
