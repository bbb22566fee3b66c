package unnamed;

/**
 * One type argument of a property type; a null type stands for any type.
 */
public final class TypeArgument {
    public final TypeDescriptor type;

    public TypeArgument(TypeDescriptor type) {
        this.type = type;
    }
}
