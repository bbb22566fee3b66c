package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Which providers each key name has, in order of preference.
 */
public final class CacheConfig {
    public static final CacheConfig DEFAULT = new CacheConfig(Collections.emptyMap());

    public final Map<String, List<String>> providers;

    public CacheConfig(Map<String, List<String>> providers) {
        this.providers = providers;
    }
}
