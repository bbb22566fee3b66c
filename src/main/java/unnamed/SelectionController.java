package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The selection of a text field and its handle drags: the value, the handle being dragged, where the
 * drag began and has come to, and whether the selection toolbar shows.
 */
public final class SelectionController {
    public TextFieldContent value;
    public SelectionFieldState state;
    public final ValueState draggingHandle = new ValueState(null);
    public final ValueState currentDragPosition = new ValueState(null);
    public long dragBeginPosition;
    public long dragTotalDistance;
    public int previousOffset = -1;
    public boolean toolbarShown;

    public SelectionController(TextFieldContent value, SelectionFieldState state) {
        this.value = value;
        this.state = state;
    }

    public TextFieldContent currentValue() {
        return value;
    }

    public TextOffset dragPosition() {
        return (TextOffset) currentDragPosition.getValue();
    }

    public void updateState(boolean showToolbar) {
        toolbarShown = showToolbar;
    }

    /** The handle's position in the decoration; the origin while there is no layout. */
    public long handlePosition(boolean isStart) {
        TextLayoutInfo layout = state != null ? state.layoutResult() : null;
        if (layout == null) {
            return 0L;
        }
        return layout.handlePosition(isStart ? (int) (value.selection >> 32) : (int) value.selection);
    }

    /**
     * Moves the dragged end of value's selection (both ends when a selection starts) to the
     * character at position, in the text's coordinates, unless it is still on the last one; the new
     * value is kept and handed to onChange.
     */
    public static void updateSelection(SelectionController controller, TextFieldContent value, long position, boolean isStartOfSelection, boolean isStartHandle, ErrorReporter reporter, boolean isTouchBased, Function1 onChange) {
        TextLayoutInfo layout = controller.state != null ? controller.state.layoutResult() : null;
        if (layout == null) {
            reporter.report("No text layout to select in");
            return;
        }
        int offset = layout.offsetForPosition(position, value.annotated.text.length());
        if (offset == controller.previousOffset) {
            return;
        }
        controller.previousOffset = offset;
        int start = isStartOfSelection || isStartHandle ? offset : (int) (value.selection >> 32);
        int end = isStartOfSelection || !isStartHandle ? offset : (int) value.selection;
        TextFieldContent next = new TextFieldContent(SelectionRange.pack(start, end), 4, value.annotated.text);
        controller.value = next;
        onChange.invoke(next);
    }
}
