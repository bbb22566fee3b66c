package unnamed;

/**
 * The text of a text-field value.
 */
public final class lr {
    public final String b;

    public lr(String text) {
        this.b = text;
    }
}
