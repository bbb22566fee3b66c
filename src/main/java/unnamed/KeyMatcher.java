package unnamed;

import java.util.Set;

/**
 * Whether a derived key comes from one of the given keys.
 */
public final class KeyMatcher {
    public static boolean matchesAny(CacheKey key, Set keys) {
        for (CacheKey parent = key.parent; parent != null; parent = parent.parent) {
            if (keys.contains(parent)) {
                return true;
            }
        }
        return false;
    }
}
