package unnamed;

import android.content.Context;

/**
 * What a React host is built from: the app's context, and the host once made.
 */
public class ReactHostDelegate {
    public final Context context;
    private final ReactHostHandle reactHost;

    public ReactHostDelegate(Context context, ReactHostHandle reactHost) {
        this.context = context;
        this.reactHost = reactHost;
    }

    public ReactHostHandle getReactHost() {
        return reactHost;
    }
}
