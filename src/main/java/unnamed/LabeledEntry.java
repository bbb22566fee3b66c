package unnamed;

/**
 * An entry ordered by label.
 */
public final class LabeledEntry {
    public final String label;

    public LabeledEntry(String label) {
        this.label = label;
    }
}
