package unnamed;

/**
 * The layout of a single-line text field: characters of one width on a line of one height, the text
 * inset by innerLeft and innerTop in its decoration.
 */
public final class TextLayoutInfo {
    public final float charWidth;
    public final float lineHeight;
    public final float innerLeft;
    public final float innerTop;

    public TextLayoutInfo(float charWidth, float lineHeight, float innerLeft, float innerTop) {
        this.charWidth = charWidth;
        this.lineHeight = lineHeight;
        this.innerLeft = innerLeft;
        this.innerTop = innerTop;
    }

    /** A point in the decoration's coordinates, in the text's. */
    public long toTextOffset(long decorationPosition) {
        return TextOffset.of(TextOffset.x(decorationPosition) - innerLeft, TextOffset.y(decorationPosition) - innerTop);
    }

    /** The character offset nearest a point in the text's coordinates, within 0..length. */
    public int offsetForPosition(long position, int length) {
        return Math.max(0, Math.min(length, Math.round(TextOffset.x(position) / charWidth)));
    }

    /** Where the handle of a character offset stands in the decoration: the bottom of the line. */
    public long handlePosition(int offset) {
        return TextOffset.of(innerLeft + offset * charWidth, innerTop + lineHeight);
    }
}
