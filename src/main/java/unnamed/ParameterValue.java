package unnamed;

/**
 * The type a substitution puts in place of a type parameter.
 */
public final class ParameterValue {
    public final TypeRef type;

    public ParameterValue(TypeRef type) {
        this.type = type;
    }
}
