// Stand-in for expo-ui's RNHostView: holds whether it is the root of its own layout and the context
// it was made on.
package expo.modules.ui;

import android.content.Context;

import unnamed.HostViewState;

public class RNHostView {
    public boolean layoutRoot;
    public Context context;

    /** Makes the host view on a context, as its state says. */
    public static RNHostView p(HostViewState state, Context context) {
        RNHostView view = new RNHostView();
        view.context = context;
        view.setLayoutRoot$expo_ui_release(state.layoutRoot);
        return view;
    }

    public void setLayoutRoot$expo_ui_release(boolean layoutRoot) {
        this.layoutRoot = layoutRoot;
    }
}
