package unnamed;

/**
 * The key a file is cached under.
 */
public interface FileCacheKey {
}
