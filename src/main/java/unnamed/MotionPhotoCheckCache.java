package unnamed;

/**
 * Split Live Photo video checks already made, by key, and the loader that runs each check once.
 */
public final class MotionPhotoCheckCache {
    public static final ResultCache results = new ResultCache(256);
    public static final SingleFlightLoader loader = new SingleFlightLoader();
}
