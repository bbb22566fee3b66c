package unnamed;

import java.util.Set;

/** Keeps the items whose key is among its keys, or with matching false, those whose key is not. */
public final class Filter {
    private final Set<?> keys;

    public Filter(Set<?> keys) {
        this.keys = keys;
    }

    public Object apply(FilterItem item, boolean matching) {
        return keys.contains(item.key) == matching;
    }
}
