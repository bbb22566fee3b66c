/*
 * Looks up the provider names the config lists under the key's name. An unlisted name gives an
 * empty, immutable list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The provider names configured for one key.
 */
public final class KeySource {
    public final CacheConfig config;
    public final CacheKey key;

    public KeySource(CacheConfig config, CacheKey key) {
        this.config = config;
        this.key = key;
    }

    public final List<String> names() {
        return this.config.providers.getOrDefault(this.key.name, Collections.emptyList());
    }
}
