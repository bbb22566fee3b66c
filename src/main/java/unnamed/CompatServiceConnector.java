package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * What the platform browser service forwards to: the app's browser service, the messenger offered
 * to version-2 clients once one asks, and the extras offered with each such messenger.
 */
public class CompatServiceConnector {
    public final Object service;
    public Object messenger;
    public final Object rootExtrasList = new ArrayList<Bundle>();

    public CompatServiceConnector(Object service) {
        this.service = service;
    }
}
