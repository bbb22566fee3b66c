package unnamed;

import java.io.File;

public interface FileCacheStore {
    File getFile(by5 key);

    void store(by5 key, ve2 result);

    void delete(by5 key);

    void clear();

}
