package unnamed;

/**
 * The state of a text field its selection handles work on: its layout, null until laid out, and
 * whether the handles show.
 */
public final class SelectionFieldState {
    public TextLayoutInfo layout;
    public final ValueState showHandles = new ValueState(false);

    public TextLayoutInfo layoutResult() {
        return layout;
    }
}
