package unnamed;

import java.util.Objects;

/**
 * A text field's value: its text, its selection (a packed {@link SelectionRange}) and its
 * composition, null while no composition is in progress.
 */
public final class TextFieldContent {
    public final Text annotated;
    public final long selection;
    public SelectionRange composition;

    public TextFieldContent(Text annotated, long selection, SelectionRange composition) {
        this.annotated = annotated;
        this.selection = selection;
        this.composition = composition;
    }

    /**
     * defaults marks the arguments left at their defaults; 4, the composition, leaves it null.
     */
    public TextFieldContent(long selection, int defaults, String text) {
        this.annotated = new Text(text);
        this.selection = selection;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextFieldContent)) {
            return false;
        }
        TextFieldContent value = (TextFieldContent) other;
        return value.annotated.text.equals(annotated.text) && value.selection == selection && Objects.equals(value.composition, composition);
    }

    @Override
    public int hashCode() {
        return Objects.hash(annotated.text, selection, composition);
    }

    /**
     * The text of a value.
     */
    public static final class Text {
        public final String text;

        public Text(String text) {
            this.text = text;
        }
    }
}
