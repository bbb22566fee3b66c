package unnamed;

/**
 * Turns a selection handle's position, at the bottom of its line, into a point on that line: one
 * pixel up.
 */
public final class OffsetCodec {
    public static long toOffset(long handlePosition) {
        return TextOffset.of(TextOffset.x(handlePosition), TextOffset.y(handlePosition) - 1);
    }
}
