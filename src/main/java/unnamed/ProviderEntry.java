package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The providers kept for one key: the first limit of those its source names, each mapped to the
 * key.
 */
public final class ProviderEntry {
    public final LinkedHashMap<String, CacheKey> entries = new LinkedHashMap<>();

    public ProviderEntry(KeySource source, int limit) {
        List<String> names = source.names();
        for (int i = 0; i < names.size() && i < limit; i++) {
            this.entries.put(names.get(i), source.key);
        }
    }
}
