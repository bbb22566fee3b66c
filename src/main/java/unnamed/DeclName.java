/*
 * Wraps one identifier as a name key; equality and hashing both go by the identifier alone, so two
 * instances with the same text find the same entry in hash-based maps.
 */
package unnamed;

/**
 * A simple (undotted) declaration name; equal names are equal keys.
 */
public final class DeclName implements NameKey {
    private final String identifier;

    public DeclName(String identifier) {
        this.identifier = identifier;
    }

    public String asString() {
        return identifier;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeclName && ((DeclName) other).identifier.equals(identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }
}
