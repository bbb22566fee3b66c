package unnamed;

/**
 * An inline class: one underlying property, whose type stands for the class at run time.
 */
public final class InlineClassInfo extends ValueClassInfo {
    public final DeclName propertyName;
    public final TypeRef underlyingType;

    public InlineClassInfo(DeclName propertyName, TypeRef underlyingType) {
        this.propertyName = propertyName;
        this.underlyingType = underlyingType;
    }

    @Override
    public boolean hasProperty(DeclName name) {
        return propertyName.equals(name);
    }
}
