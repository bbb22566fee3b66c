/*
 * Extends EditText to report typing, layout and selection events to optional Kotlin callbacks, and
 * to keep the caret off the inside of ImageSpans. onCreateInputConnection wraps the keyboard
 * connection in ComposingInputConnection, which is given this view. runWhileComposing sets
 * composingEdit around a block and opens or closes a composition session, firing
 * compositionStarted and compositionFinished. onSelectionChanged moves bad selections with
 * setSelection while suppressSelectionCallback is set, so its own change is not normalized or
 * reported again. Backspace removes an image span ending at the caret as one unit.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposingEditText extends EditText {
	public ComposingEditText(Context context) {
		super(context);
	}

	/**
	 * True only while a block passed to runWhileComposing is running.
	 */
	public boolean composingEdit;
	/**
	 * Set only around the corrective setSelection in onSelectionChanged.
	 */
	public boolean suppressSelectionCallback;
	/**
	 * Stays true across calls until a call with endCompositionSession clears it.
	 */
	public boolean inCompositionSession;
	public Function0<Boolean> shouldLimitComposition;
	public Function2<Integer, Integer, Unit> selectionChanged;
	public Function0<Unit> contentLayoutChanged;
	public Function0<Unit> backspacePressed;
	public Function0<Unit> compositionStarted;
	public Function0<Unit> compositionFinished;

	public final boolean getComposingEdit() {
		return this.composingEdit;
	}

	public final Function0<Boolean> getShouldLimitComposition() {
		return this.shouldLimitComposition;
	}

	public final void setShouldLimitComposition(Function0<Boolean> value) {
		this.shouldLimitComposition = value;
	}

	public final Function2<Integer, Integer, Unit> getSelectionChanged() {
		return this.selectionChanged;
	}

	public final void setSelectionChanged(Function2<Integer, Integer, Unit> value) {
		this.selectionChanged = value;
	}

	public final Function0<Unit> getContentLayoutChanged() {
		return this.contentLayoutChanged;
	}

	public final void setContentLayoutChanged(Function0<Unit> value) {
		this.contentLayoutChanged = value;
	}

	public final Function0<Unit> getBackspacePressed() {
		return this.backspacePressed;
	}

	public final void setBackspacePressed(Function0<Unit> value) {
		this.backspacePressed = value;
	}

	public final Function0<Unit> getCompositionStarted() {
		return this.compositionStarted;
	}

	public final void setCompositionStarted(Function0<Unit> value) {
		this.compositionStarted = value;
	}

	public final Function0<Unit> getCompositionFinished() {
		return this.compositionFinished;
	}

	public final void setCompositionFinished(Function0<Unit> value) {
		this.compositionFinished = value;
	}

	// Runs the block as a composing edit, opening a composition session first if needed.
	public static final boolean runWhileComposing(ComposingEditText editText, boolean endCompositionSession, Function0<Boolean> block) {
		Function0<Boolean> shouldLimit = editText.shouldLimitComposition;
		boolean shouldBeginComposition = shouldLimit != null && shouldLimit.invoke();
		// A session opens only when shouldLimitComposition returns true. Without that callback,
		// blocks run directly unless a session is already open.
		if (shouldBeginComposition || editText.inCompositionSession) {
			if (!editText.inCompositionSession) {
				Function0<Unit> started = editText.compositionStarted;
				if (started != null) {
					started.invoke();
				}
				editText.inCompositionSession = true;
			}
			editText.composingEdit = true;
			try {
				return block.invoke();
			} finally {
				// The finally block runs even if the block throws. So composingEdit is always
				// reset, and a requested session end still fires compositionFinished.
				editText.composingEdit = false;
				if (endCompositionSession) {
					editText.inCompositionSession = false;
					Function0<Unit> finished = editText.compositionFinished;
					if (finished != null) {
						finished.invoke();
					}
				}
			}
		}
		// The plain path sets no flags and fires no callbacks.
		return block.invoke();
	}

	@Override
	public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnection base = super.onCreateInputConnection(outAttrs);
		// Returns null when the base class offers no connection, so nothing is wrapped.
		if (base != null) {
			return new ComposingInputConnection(base, this);
		} else {
			return null;
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			// backspacePressed fires on every delete key, before the image span check.
			Function0<Unit> callback = this.backspacePressed;
			if (callback != null) {
				callback.invoke();
			}
			// Returning true consumes the key, so the default one-character delete does not also
			// run.
			if (deleteImageSpanBeforeCursor()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Runs after the base layout, so the callback sees the new positions.
		Function0<Unit> callback = this.contentLayoutChanged;
		if (callback != null) {
			callback.invoke();
		}
	}

	// Keeps the cursor and selection from ending up inside an image span.
	@Override
	public final void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// The callback is skipped for negative positions and for the selection this method sets
		// itself.
		if (!this.suppressSelectionCallback && selStart >= 0 && selEnd >= 0) {
			Function2<Integer, Integer, Unit> callback = this.selectionChanged;
			if (callback != null) {
				callback.invoke(selStart, selEnd);
			}
		}
		if (this.suppressSelectionCallback) {
			return;
		}
		Editable editable = getText();
		if (editable == null) {
			return;
		}
		int start = selStart;
		int end = selEnd;
		ImageSpan[] spans = editable.getSpans(start, end, ImageSpan.class);
		int normalizedStart = start;
		int normalizedEnd = end;
		// For a collapsed caret inside span 10..14: at 11, 1 <= 3 snaps it to 10; at 13, 3 > 1
		// snaps it to 14; at 12 the tie goes to 10.
		if (start == end) {
			ImageSpan cursorInsideSpan = null;
			for (ImageSpan span : spans) {
				// The comparisons are strict, so a caret on a span boundary counts as outside.
				if (start > editable.getSpanStart(span) && start < editable.getSpanEnd(span)) {
					cursorInsideSpan = span;
					break;
				}
			}
			if (cursorInsideSpan == null) {
				return;
			}
			int spanStart = editable.getSpanStart(cursorInsideSpan);
			int spanEnd = editable.getSpanEnd(cursorInsideSpan);
			if (start - spanStart <= spanEnd - start) {
				normalizedEnd = spanStart;
			} else {
				normalizedEnd = spanEnd;
			}
			normalizedStart = normalizedEnd;
		} else {
			// A range grows to cover each overlapping span. For example, selection 5..12 with span
			// 10..14 becomes 5..14.
			int expandedStart = start;
			int expandedEnd = end;
			for (ImageSpan span : spans) {
				if (editable.getSpanStart(span) < expandedEnd && editable.getSpanEnd(span) > expandedStart) {
					expandedStart = Math.min(expandedStart, editable.getSpanStart(span));
					expandedEnd = Math.max(expandedEnd, editable.getSpanEnd(span));
				}
			}
			normalizedStart = expandedStart;
			normalizedEnd = expandedEnd;
		}
		if (normalizedStart != start || normalizedEnd != end) {
			// The flag makes the re-entrant onSelectionChanged skip both the callback and
			// normalization.
			this.suppressSelectionCallback = true;
			setSelection(normalizedStart, normalizedEnd);
			this.suppressSelectionCallback = false;
		}
	}

	public final boolean deleteImageSpanBeforeCursor() {
		Editable editable = getText();
		if (editable == null) {
			return false;
		}
		int cursor = getSelectionStart();
		// Acts only on a collapsed caret past position 0.
		if (cursor <= 0 || cursor != getSelectionEnd()) {
			return false;
		}
		ImageSpan[] spans = editable.getSpans(cursor - 1, cursor, ImageSpan.class);

		ImageSpan atCursor = null;
		for (ImageSpan element : spans) {
			// The span must end exactly at the caret. With span 10..14 and the caret at 14,
			// characters 10..14 are deleted.
			if (editable.getSpanEnd(element) == cursor) {
				atCursor = element;
				break;
			}
		}
		if (atCursor == null) {
			return false;
		}
		int start = editable.getSpanStart(atCursor);
		editable.delete(start, cursor);
		return true;
	}
}
