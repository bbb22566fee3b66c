package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Results computed before, by key; past its size the least recently used entry goes first. Callers
 * lock on the cache around each read and write.
 */
public final class ResultCache extends LinkedHashMap<String, Object> {
    private final int maxEntries;

    public ResultCache(int maxEntries) {
        super(16, 0.75f, true);
        this.maxEntries = maxEntries;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
        return size() > maxEntries;
    }
}
