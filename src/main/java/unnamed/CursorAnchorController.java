/*
 * Sends the input method a CursorAnchorInfo built from the field's current value: the selection,
 * any composing text, and rootTransform as its matrix. update reads only value and rootTransform,
 * passes the info through the helper's manager and view, then clears updateRequested.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells the input method where a text field's selection and composition are, while it monitors
 * them or once after it asked.
 */
public final class CursorAnchorController {
    public final Object lock = new Object();
    public final RootPositionSource positionSource;
    public final InputMethodHelper imeHelper;
    public TextFieldContent value;
    public OffsetMap offsetMapping;
    public LayoutResult layoutResult;
    /**
     * Starts as the identity matrix, so info sent before any transform is set maps coordinates
     * unchanged.
     */
    public RootTransform rootTransform = DefaultTransforms.IDENTITY;
    public Bounds innerBounds;
    public Bounds decorationBounds;
    public boolean monitorEnabled;
    public boolean updateRequested;

    public CursorAnchorController(RootPositionSource positionSource, InputMethodHelper imeHelper) {
        this.positionSource = positionSource;
        this.imeHelper = imeHelper;
    }

    public void update() {
        // With no value there is nothing to report, so nothing is sent and updateRequested keeps
        // its value.
        if (value == null) {
            return;
        }
        CursorAnchorInfo.Builder builder = new CursorAnchorInfo.Builder();
        builder.setSelectionRange(SelectionRange.min(value.selection), SelectionRange.max(value.selection));
        if (value.composition != null) {
            int start = SelectionRange.min(value.composition.packedValue);
            // The composing text is the slice of the value's text between the composition's ends;
            // substring throws if those ends pass the text's length.
            builder.setComposingText(start, value.annotated.text.substring(start, SelectionRange.max(value.composition.packedValue)));
        }
        Matrix matrix = new Matrix();
        // setValues reads the nine floats row by row as a 3x3 matrix.
        matrix.setValues(rootTransform.values);
        builder.setMatrix(matrix);
        ((InputMethodManager) imeHelper.managerLazy.getValue()).updateCursorAnchorInfo(imeHelper.view, builder.build());
        // Cleared only after the info has gone out.
        updateRequested = false;
    }
}
