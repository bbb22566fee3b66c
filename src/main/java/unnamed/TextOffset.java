package unnamed;

/**
 * A position in pixels, packed into a long: the float bits of x in the high and of y in the low 32
 * bits.
 */
public final class TextOffset {
    public final long value;

    public TextOffset(long value) {
        this.value = value;
    }

    public static long of(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    public static float x(long value) {
        return Float.intBitsToFloat((int) (value >> 32));
    }

    public static float y(long value) {
        return Float.intBitsToFloat((int) value);
    }

    public static long add(long first, long second) {
        return of(x(first) + x(second), y(first) + y(second));
    }
}
