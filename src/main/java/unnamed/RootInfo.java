package unnamed;

import android.os.Bundle;

/**
 * The root a browser service offers a client, with the extras that go with it.
 */
public final class RootInfo {
    public final Bundle extras;

    public RootInfo(Bundle extras) {
        this.extras = extras;
    }
}
