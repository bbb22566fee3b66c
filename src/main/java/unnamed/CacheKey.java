package unnamed;

import java.util.Objects;

/**
 * A key of the provider cache: a primary key has no parent; a derived key names the key it was
 * derived from.
 */
public final class CacheKey {
    public final String name;
    public final CacheKey parent;

    public CacheKey(String name, CacheKey parent) {
        this.name = name;
        this.parent = parent;
    }

    public final boolean isPrimary() {
        return this.parent == null;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof CacheKey && this.name.equals(((CacheKey) o).name) && Objects.equals(this.parent, ((CacheKey) o).parent);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode() * 31 + Objects.hashCode(this.parent);
    }
}
