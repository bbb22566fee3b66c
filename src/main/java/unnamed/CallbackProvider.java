package unnamed;

/**
 * Holds the motion-event callback in force, read again for each event.
 */
public class CallbackProvider {
    private final MotionEventCallback callback;

    public CallbackProvider(MotionEventCallback callback) {
        this.callback = callback;
    }

    public MotionEventCallback getCallback() {
        return callback;
    }
}
