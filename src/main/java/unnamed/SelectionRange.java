/*
 * Packs a text range into one long and reads its ends back; the wrapper class compares and hashes
 * by that packed value.
 */
package unnamed;

/**
 * A text range packed by {@link #pack}: start in the high and end in the low 32 bits.
 */
public final class SelectionRange {
    public static final long ZERO = 0L;

    public final long packedValue;

    public SelectionRange(long packedValue) {
        this.packedValue = packedValue;
    }

    public static long pack(int start, int end) {
        // Masking keeps a negative end from sign-extending into the start half. For example,
        // pack(2, 5) gives 0x0000000200000005.
        return ((long) start << 32) | (end & 0xffffffffL);
    }

    public static boolean equalsValue(long first, long second) {
        return first == second;
    }

    public static int min(long packedValue) {
        // Neither min nor max assumes that start is at most end: for the reversed pack(5, 2), min
        // gives 2 and max gives 5.
        return Math.min((int) (packedValue >> 32), (int) packedValue);
    }

    public static int max(long packedValue) {
        return Math.max((int) (packedValue >> 32), (int) packedValue);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SelectionRange && ((SelectionRange) other).packedValue == packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }
}
