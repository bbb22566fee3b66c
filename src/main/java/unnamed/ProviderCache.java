/*
 * Keeps provider entries per cache key: loaded entries are built up front for the given keys, and
 * pending entries are built on demand for non-primary keys that match a loaded key.
 */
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

    /**
     * A live key view of loadedEntries, fixed once the constructor has filled the map.
     */
    public final Set keys;

    public ProviderCache(CacheConfig config, int limit, Set entries) {
        this.config = config;
        this.limit = limit;
        this.loadedEntries = new LinkedHashMap();
        this.pendingEntries = new LinkedHashMap();
        for (Object key : entries) {
            KeySource source = new KeySource(this.config, (CacheKey) key);
            ProviderEntry entry = new ProviderEntry(source, this.limit);
            List providerNames = new ArrayList(entry.entries.keySet());
            // A key whose entry has no providers is dropped, so loadedEntries holds only non-empty
            // entries.
            if (!providerNames.isEmpty()) {
                this.loadedEntries.put(key, entry);
            }
        }
        this.keys = this.loadedEntries.keySet();
    }

    public final ProviderEntry getOrCreate(CacheKey key) {
        // Primary keys are never created on demand and resolve only from loadedEntries, or to
        // null.
        if (key.isPrimary()) {
            return (ProviderEntry) this.loadedEntries.get(key);
        }
        Object entry = this.pendingEntries.get(key);
        if (entry == null) {
            if (KeyMatcher.matchesAny(key, this.loadedEntries.keySet())) {
                KeySource source = new KeySource(this.config, key);
                entry = new ProviderEntry(source, this.limit);
            } else {
                entry = null;
            }
            // A non-matching key stores null, which reads back as null, so such a key is checked
            // again on every call.
            this.pendingEntries.put(key, entry);
        }
        return (ProviderEntry) entry;
    }
}
