package unnamed;

/**
 * The platform side of a text field's input: input sessions, the keyboard, and the state and layout
 * the input method is told about.
 */
public interface TextInputPlatform {
    void startInput();

    void updateLayout(TextFieldContent value, OffsetMap offsetMapping, LayoutResult layoutResult, RootTransform transform, Bounds innerBounds, Bounds decorationBounds);

    void stopInput();

    void updateState(TextFieldContent oldValue, TextFieldContent newValue);

    void startInputSession(TextFieldContent value, ImeConfig imeConfig, EditCommandCallback editCallback, ImeActionCallback actionCallback);

    void hideKeyboard();

    void notifyFocusedRect(Bounds bounds);

    void showKeyboard();
}
