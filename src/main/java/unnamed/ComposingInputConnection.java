/*
 * Wraps the IME's input connection so that each composing or committing call runs through
 * ComposingEditText.runWhileComposing for this editor, with the underlying call handed in as a
 * lambda and its result passed back to the IME.
 */
package unnamed;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * The editor's input connection: the IME's composing text and regions run inside a composition
 * session, and committing or finishing the composition ends it.
 */
public final class ComposingInputConnection extends InputConnectionWrapper {
	private final ComposingEditText editText;

	public ComposingInputConnection(InputConnection target, ComposingEditText editText) {
		// Passing true makes the wrapper mutable, so setTarget can later swap the underlying
		// connection.
		super(target, true);
		this.editText = editText;
	}

	@Override
	public boolean setComposingText(CharSequence text, int newCursorPosition) {
		// The flag is false here and for setComposingRegion, and true only for the calls that
		// commit or finish the composition.
		return ComposingEditText.runWhileComposing(editText, false, () -> super.setComposingText(text, newCursorPosition));
	}

	@Override
	public boolean setComposingRegion(int start, int end) {
		return ComposingEditText.runWhileComposing(editText, false, () -> super.setComposingRegion(start, end));
	}

	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		return ComposingEditText.runWhileComposing(editText, true, () -> super.commitText(text, newCursorPosition));
	}

	@Override
	public boolean finishComposingText() {
		return ComposingEditText.runWhileComposing(editText, true, () -> super.finishComposingText());
	}
}
