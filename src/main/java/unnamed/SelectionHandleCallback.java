/*
 * Drag callbacks for one selection handle, the start or the end as set by isStart, that drive the
 * drag state held in a SelectionController. onStart maps the handle's position to a text offset,
 * records it as the drag origin and resets the accumulated distance. Each onMove adds its delta to
 * that total and reselects from the origin plus the total. Press and release clear the dragging
 * handle and the drag position; onUpdate and onCancel do nothing. Each active handler ends with
 * updateState, passing true only when clearing.
 */
package unnamed;

// Callbacks for selection handles.
public final class SelectionHandleCallback implements SelectionCallback {

    public final SelectionController owner;
    /**
     * True for the start handle, false for the end handle; it picks which anchor is marked as
     * dragged and which end updateSelection moves.
     */
    public final boolean isStart;

    public SelectionHandleCallback(SelectionController owner, boolean isStart) {
        this.owner = owner;
        this.isStart = isStart;
    }
    @Override public final void onUpdate(long delta, ErrorReporter reporter) { }
    @Override public final void onPress() {
        owner.draggingHandle.setValue(null);
        owner.currentDragPosition.setValue(null);
        owner.updateState(true);
    }
    @Override public final void onStart() {
        var isStart = this.isStart;
        owner.draggingHandle.setValue(isStart ? SelectionAnchor.SelectionStart : SelectionAnchor.SelectionEnd);
        var position = owner.handlePosition(isStart);
        long coordinates = OffsetCodec.toOffset(position);
        var fieldState = owner.state;
        TextLayoutInfo layoutResult;
        // Without a field state or a layout result, the drag is not begun and no state is updated.
        if (fieldState != null && (layoutResult = fieldState.layoutResult()) != null) {
            long offset = layoutResult.toTextOffset(coordinates);
            owner.dragBeginPosition = offset;
            owner.currentDragPosition.setValue(new TextOffset(offset));
            owner.dragTotalDistance = 0;
            owner.previousOffset = -1;
            var latestState = owner.state;
            if (latestState != null) {
                latestState.showHandles.setValue(true);
            }
            owner.updateState(false);
        }
    }
    @Override public final void onRelease() {
        owner.draggingHandle.setValue(null);
        owner.currentDragPosition.setValue(null);
        owner.updateState(true);
    }
    @Override public final void onMove(long delta) {
        // Accumulate the drag distance and move the handle from where the drag began.
        var controller = owner;
        // The distance accumulates from the first move, so each position is computed from the
        // fixed origin rather than from the previous move's result.
        controller.dragTotalDistance = TextOffset.add(controller.dragTotalDistance, delta);

        long offset = TextOffset.add(owner.dragBeginPosition, (owner.dragTotalDistance));
        owner.currentDragPosition.setValue(new TextOffset(offset));

        var value = owner.currentValue();
        var dragPosition = owner.dragPosition();
        SelectionController.updateSelection(controller, value, dragPosition.value, false, isStart, Reporters.DEFAULT, true, new IndexedFunction(9));
        owner.updateState(false);
    }
    @Override public final void onCancel() { }}
