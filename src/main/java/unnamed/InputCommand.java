package unnamed;

/**
 * A command the text input bridge queues for the input method.
 */
public enum InputCommand {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard
}
