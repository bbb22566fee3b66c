package unnamed;

/**
 * Receives the drag gestures of a selection handle.
 */
public interface SelectionCallback {
    void onUpdate(long delta, ErrorReporter reporter);

    void onPress();

    void onStart();

    void onRelease();

    void onMove(long delta);

    void onCancel();
}
