package unnamed;

/**
 * The changed flags of a restarted call: bit 0 forces the render, then each parameter has 3 bits
 * (same, different, stable; same and different both set mark it static). A restart renders again
 * with the parameters it last had, so each "different" mark turns into "same"; static marks and
 * every other bit are kept.
 */
public final class ChangedFlags {
    private static final int SAME = 0x12492492;
    private static final int DIFFERENT = 0x24924924;

    public static int update(int flags) {
        int same = flags & SAME;
        int different = flags & DIFFERENT;
        return (flags & ~(SAME | DIFFERENT)) | same | (different >> 1) | ((same << 1) & different);
    }
}
