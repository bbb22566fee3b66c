package unnamed;

/**
 * The changed flags of a restarted call: bit 0 forces the render, then each parameter has 3 bits
 * (same, different, stable). A restart renders again with the parameters it last had, so each
 * "different" mark turns into "same"; the force and stable bits are kept.
 */
public final class ChangedFlags {
    private static final int SAME = 0x12492492;
    private static final int DIFFERENT = 0x24924924;
    private static final int FORCE_AND_STABLE = 0x49249249;

    public static int update(int flags) {
        return (flags & (FORCE_AND_STABLE | SAME)) | ((flags & DIFFERENT) >>> 1);
    }
}
