package unnamed;

/**
 * A result to be stored in the file cache.
 */
public interface CachedResult {
}
