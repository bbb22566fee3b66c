package unnamed;

/**
 * An input connection a text input bridge opened: the value the input method sees, whether the
 * connection is open, and the extracted-text request it monitors.
 */
public final class ImeConnection {
    public TextFieldContent value;
    public boolean active;
    public boolean monitorExtractedText;
    public int extractedTextToken;
}
