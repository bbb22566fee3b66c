package unnamed;

/**
 * Two ints in one long: the first in the upper 32 bits, the second in the lower.
 */
public final class PackedIntPair {
    public final long packedValue;

    public PackedIntPair(long packedValue) {
        this.packedValue = packedValue;
    }
}
