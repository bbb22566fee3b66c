package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class ProviderCache {
    public static final ProviderCache DEFAULT = new ProviderCache(CacheConfig.DEFAULT, 1, EmptySetHolder.INSTANCE);

    public final CacheConfig config;
    public final int limit;

    public final LinkedHashMap loadedEntries;

    public final LinkedHashMap pendingEntries;

    public final Set keys;

    public ProviderCache(CacheConfig config, int i, Set entries) {
        this.config = config;
        this.limit = i;
        this.loadedEntries = new LinkedHashMap();
        this.pendingEntries = new LinkedHashMap();
        for (Object key : entries) {
            KeySource source = new KeySource(this.config, (CacheKey) key);
            ProviderEntry cache = new ProviderEntry(source, this.limit);
            List keys = new ArrayList(cache.entries.keySet());
            if (!keys.isEmpty()) {
                this.loadedEntries.put(key, cache);
            }
        }
        this.keys = this.loadedEntries.keySet();
    }

    public final ProviderEntry getOrCreate(CacheKey key) {
        if (key.isPrimary()) {
            return (ProviderEntry) this.loadedEntries.get(key);
        }
        Object obj = this.pendingEntries.get(key);
        if (obj == null) {
            if (KeyMatcher.matchesAny(key, this.loadedEntries.keySet())) {
                KeySource source = new KeySource(this.config, key);
                obj = new ProviderEntry(source, this.limit);
            } else {
                obj = null;
            }
            this.pendingEntries.put(key, obj);
        }
        return (ProviderEntry) obj;
    }
}
