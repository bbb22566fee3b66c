package unnamed;

import androidx.core.util.Consumer;

/**
 * Tells its consumer of each change.
 */
public class ChangeNotifier {
    public final Consumer<ChangeWrapper> consumer;

    public ChangeNotifier(Consumer<ChangeWrapper> consumer) {
        this.consumer = consumer;
    }
}
