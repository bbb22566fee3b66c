package unnamed;

/**
 * Packs a text range: start in the high and end in the low 32 bits.
 */
public final class ffg {
    public static long a(int start, int end) {
        return ((long) start << 32) | (end & 0xffffffffL);
    }
}
