package unnamed;

/**
 * A text-field value: its text, its selection packed by {@link ffg#a} and its composition range,
 * null when no composition is in progress.
 */
public final class k1b {
    public final lr a;
    public final long b;
    public final y2b c;

    public k1b(lr text, long selection, y2b composition) {
        this.a = text;
        this.b = selection;
        this.c = composition;
    }
}
