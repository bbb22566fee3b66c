package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Task of a text input bridge (kind 29): runs the commands queued since it was scheduled, in order,
 * on the input method. Starting input restarts it and shows the keyboard; stopping restarts it and
 * hides the keyboard.
 */
public final class BridgeTask implements Runnable {
    public final int kind;
    public final TextInputBridge bridge;

    public BridgeTask(int kind, TextInputBridge bridge) {
        this.kind = kind;
        this.bridge = bridge;
    }

    @Override
    public void run() {
        TextInputBridge bridge = this.bridge;
        bridge.pendingRunnable = null;
        InputMethodManager manager = (InputMethodManager) bridge.imeHelper.managerLazy.getValue();
        View view = bridge.imeHelper.view;
        ItemVector queue = bridge.eventQueue;
        for (int i = 0; i < queue.size; i++) {
            InputCommand command = (InputCommand) queue.content[i];
            if (command == InputCommand.StartInput || command == InputCommand.StopInput) {
                manager.restartInput(view);
            }
            if (command == InputCommand.StartInput || command == InputCommand.ShowKeyboard) {
                manager.showSoftInput(view, 0);
            } else {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        queue.clear();
    }
}
