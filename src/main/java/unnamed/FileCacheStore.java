/*
 * Defines file lookup, storage, deletion and clearing for keyed cache entries.
 */
package unnamed;

import java.io.File;

public interface FileCacheStore {
    File getFile(FileCacheKey key);

    void store(FileCacheKey key, CachedResult result);

    void delete(FileCacheKey key);

    void clear();

}
