package unnamed;

/**
 * The getter or setter of a property.
 */
public final class PropertyAccessor implements CallableDeclaration {
    private final PropertyDeclaration property;

    public PropertyAccessor(PropertyDeclaration property) {
        this.property = property;
    }

    public PropertyDeclaration getProperty() {
        return property;
    }
}
