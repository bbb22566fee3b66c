package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Links a text field to the Android input method. Start, stop, show and hide requests are added to
 * eventQueue and drained by one BridgeTask posted to the executor. State changes go straight to
 * the live connections and to the InputMethodManager. startInputSession installs the value,
 * options and callbacks before queuing StartInput, and stopInput puts default handlers back.
 * Layout data flows into cursorAnchorController under that controller's lock, and connections are
 * held only by weak reference.
 */
public final class TextInputBridge implements TextInputPlatform {
    /**
     * Set by startInputSession and cleared by stopInput.
     */
    public boolean isActive;
    /**
     * Rounded focus rectangle from notifyFocusedRect. stopInput clears it.
     */
    public Rect lastCursorRect;
    /**
     * scheduleEvent posts a new drain task only while this is null, so queued commands share one
     * task.
     */
    public BridgeTask pendingRunnable;
    public final View view;
    public final InputMethodHelper imeHelper;
    public final CommandExecutor executor;
    /**
     * Holds default handlers 15 and 16 before a session and 17 and 18 after stopInput. Between
     * those, it holds the callbacks given to startInputSession.
     */
    public Function1 editCommandHandler;
    public Function1 imeActionHandler;
    /**
     * The last value pushed in, compared against the next updateState call to detect selection or
     * composition changes.
     */
    public TextFieldContent textFieldValue;
    public ImeConfig imeOptions;
    /**
     * WeakReferences to ImeConnection objects. A cleared reference yields null and is skipped in
     * every loop.
     */
    public final ArrayList connections;
    /**
     * Thread-safety mode NONE adds no locking, so first access must not race between threads.
     */
    public final Lazy inputMethodManagerLazy;
    public final CursorAnchorController cursorAnchorController;
    public final ItemVector eventQueue;

    public TextInputBridge(View view, RootPositionSource positionSource, CommandExecutor commandExecutor) {
        InputMethodHelper helper = new InputMethodHelper(view);
        this.view = view;
        this.imeHelper = helper;
        this.executor = commandExecutor;
        this.editCommandHandler = new DefaultHandler(15);
        this.imeActionHandler = new DefaultHandler(16);
        // Starts as empty text with a zero selection, so updateState has a value to compare
        // against before any session.
        this.textFieldValue = new TextFieldContent(SelectionRange.ZERO, 4, "");
        this.imeOptions = ImeConfig.DEFAULT;
        this.connections = new ArrayList<>();
        this.inputMethodManagerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new BridgeLambda(19, this));
        this.cursorAnchorController = new CursorAnchorController(positionSource, this.imeHelper);
        this.eventQueue = new ItemVector(0, new InputCommand[16]);
    }

    @Override
    public final void startInput() {
        scheduleEvent(InputCommand.StartInput);
    }

    @Override
    public final void updateLayout(TextFieldContent value, OffsetMap offsetMapping, LayoutResult layoutResult, RootTransform transform, Bounds innerBounds, Bounds decorationBounds) {
        CursorAnchorController controller = this.cursorAnchorController;
        // New layout data is stored under the controller's lock. An update runs now only if
        // monitoring is on or an update was requested.
        synchronized (controller.lock) {
            controller.value = value;
            controller.offsetMapping = offsetMapping;
            controller.layoutResult = layoutResult;
            controller.rootTransform = transform;
            controller.innerBounds = innerBounds;
            controller.decorationBounds = decorationBounds;
            if (controller.monitorEnabled || controller.updateRequested) {
                controller.update();
            }
        }
    }

    @Override
    public final void stopInput() {
        this.isActive = false;
        this.editCommandHandler = new DefaultHandler(17);
        this.imeActionHandler = new DefaultHandler(18);
        this.lastCursorRect = null;
        scheduleEvent(InputCommand.StopInput);
    }

    @Override
    public final void updateState(TextFieldContent oldValue, TextFieldContent newValue) {
        int index = 0;
        // Computed before textFieldValue is overwritten, so it compares the previously stored
        // value, not oldValue, with the new one.
        boolean selectionChanged = (SelectionRange.equalsValue(this.textFieldValue.selection, newValue.selection) && Intrinsics.areEqual(this.textFieldValue.composition, newValue.composition)) ? false : true;
        this.textFieldValue = newValue;
        ArrayList connections = this.connections;
        int size = connections.size();
        // Every live connection gets the new value, whether or not it is active.
        for (int i = 0; i < size; i++) {
            ImeConnection connection = (ImeConnection) ((WeakReference) connections.get(i)).get();
            if (connection != null) {
                connection.value = newValue;
            }
        }
        CursorAnchorController controller = this.cursorAnchorController;
        // Layout data from before the change is dropped. The next updateLayout call supplies fresh
        // data.
        synchronized (controller.lock) {
            controller.value = null;
            controller.offsetMapping = null;
            controller.layoutResult = null;
            controller.rootTransform = DefaultTransforms.IDENTITY;
            controller.innerBounds = null;
            controller.decorationBounds = null;
        }
        if (!Intrinsics.areEqual(oldValue, newValue)) {
            // Fine-grained updates are used when oldValue is null, or when the text is unchanged
            // and the composition is unchanged or the selection moved. For example, changed text,
            // or an unchanged selection with a changed composition, restarts input instead.
            if (oldValue == null || (Intrinsics.areEqual(oldValue.annotated.text, newValue.annotated.text) && (!SelectionRange.equalsValue(oldValue.selection, newValue.selection) || Intrinsics.areEqual(oldValue.composition, newValue.composition)))) {
                int connectionCount = connections.size();
                while (index < connectionCount) {
                    ImeConnection connection = (ImeConnection) ((WeakReference) connections.get(index)).get();
                    if (connection != null) {
                        TextFieldContent textFieldValue = this.textFieldValue;
                        InputMethodHelper imeHelper = this.imeHelper;
                        // Only active connections report to the input method. Others just keep the
                        // value set above.
                        if (connection.active) {
                            connection.value = textFieldValue;
                            // Extracted text is sent only to connections that asked to monitor it,
                            // tagged with that connection's token.
                            if (connection.monitorExtractedText) {
                                int token = connection.extractedTextToken;
                                ExtractedText extractedText = ExtractedTextBuilder.build(textFieldValue);
                                InputMethodManager inputMethodManager = (InputMethodManager) imeHelper.managerLazy.getValue();
                                inputMethodManager.updateExtractedText(imeHelper.view, token, extractedText);
                            }
                            SelectionRange composition = textFieldValue.composition;
                            long selection = textFieldValue.selection;
                            // -1 for both composition bounds means there is no composing region.
                            int compositionStart = composition != null ? SelectionRange.min(composition.packedValue) : -1;
                            int compositionEnd = composition != null ? SelectionRange.max(composition.packedValue) : -1;
                            int selectionStart = SelectionRange.min(selection);
                            int selectionEnd = SelectionRange.max(selection);
                            InputMethodManager inputMethodManager = (InputMethodManager) imeHelper.managerLazy.getValue();
                            inputMethodManager.updateSelection(imeHelper.view, selectionStart, selectionEnd, compositionStart, compositionEnd);
                        }
                    }
                    index++;
                }
                return;
            }
            InputMethodHelper helper = this.imeHelper;
            InputMethodManager inputMethodManager = (InputMethodManager) helper.managerLazy.getValue();
            // A restart makes the input method reread the whole state, used when fine-grained
            // updates would not describe the change.
            inputMethodManager.restartInput(helper.view);
            return;
        }
        // oldValue equals newValue, but the stored value differed in selection or composition, so
        // only the selection is reported.
        if (selectionChanged) {
            InputMethodHelper helper = this.imeHelper;
            int selectionStart = SelectionRange.min(newValue.selection);
            int selectionEnd = SelectionRange.max(newValue.selection);
            SelectionRange composition = this.textFieldValue.composition;
            int compositionStart = composition != null ? SelectionRange.min(composition.packedValue) : -1;
            int compositionEnd = composition != null ? SelectionRange.max(composition.packedValue) : -1;
            InputMethodManager inputMethodManager = (InputMethodManager) helper.managerLazy.getValue();
            inputMethodManager.updateSelection(helper.view, selectionStart, selectionEnd, compositionStart, compositionEnd);
        }
    }

    @Override
    public final void startInputSession(TextFieldContent textFieldContent, ImeConfig imeConfig, EditCommandCallback editCallback, ImeActionCallback actionCallback) {
        this.isActive = true;
        this.textFieldValue = textFieldContent;
        this.imeOptions = imeConfig;
        this.editCommandHandler = editCallback;
        this.imeActionHandler = actionCallback;
        scheduleEvent(InputCommand.StartInput);
    }

    @Override
    public final void hideKeyboard() {
        scheduleEvent(InputCommand.HideKeyboard);
    }

    @Override
    public final void notifyFocusedRect(Bounds bounds) {
        // Each edge is rounded to the nearest integer pixel.
        this.lastCursorRect = new Rect(kotlin.math.MathKt.roundToInt(bounds.left), kotlin.math.MathKt.roundToInt(bounds.top), kotlin.math.MathKt.roundToInt(bounds.right), kotlin.math.MathKt.roundToInt(bounds.bottom));
        // The view is scrolled to the rect only while no connection exists. A copy is passed so
        // the view never holds lastCursorRect itself.
        if (this.connections.isEmpty()) {
            Rect rect = this.lastCursorRect;
            if (rect != null) {
                this.view.requestRectangleOnScreen(new Rect(rect));
            }
        }
    }

    @Override
    public final void showKeyboard() {
        scheduleEvent(InputCommand.ShowKeyboard);
    }

    public final void scheduleEvent(InputCommand command) {
        // Commands pile up in eventQueue until the pending task drains them, in the order they
        // were added.
        this.eventQueue.add(command);
        if (this.pendingRunnable == null) {
            BridgeTask task = new BridgeTask(29, this);
            this.executor.execute(task);
            this.pendingRunnable = task;
        }
    }
}
