package unnamed;

import android.view.inputmethod.ExtractedText;

/**
 * The extracted text an input method is sent for a text field's value: all of it, with its
 * selection.
 */
public final class ExtractedTextBuilder {
    public static ExtractedText build(TextFieldContent value) {
        ExtractedText extracted = new ExtractedText();
        extracted.text = value.annotated.text;
        extracted.startOffset = 0;
        extracted.partialStartOffset = -1;
        extracted.partialEndOffset = value.annotated.text.length();
        extracted.selectionStart = SelectionRange.min(value.selection);
        extracted.selectionEnd = SelectionRange.max(value.selection);
        return extracted;
    }
}
