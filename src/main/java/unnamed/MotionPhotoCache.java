package unnamed;

/**
 * Motion Photo containers already read, by key; callers lock on entries around each read and write.
 */
public final class MotionPhotoCache {
    public static final ResultCache entries = new ResultCache(64);

    public static MotionPhotoInfo get(String key) {
        synchronized (entries) {
            return (MotionPhotoInfo) entries.get(key);
        }
    }
}
