// Stand-in for expo-ui's RNHostView: holds whether it is the root of its own layout.
package expo.modules.ui;

public class RNHostView {
    public boolean layoutRoot;

    public void setLayoutRoot$expo_ui_release(boolean layoutRoot) {
        this.layoutRoot = layoutRoot;
    }
}
