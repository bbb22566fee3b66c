package unnamed;

/**
 * Replaces type parameters in a type: lookup gives a parameter's value, or null to keep it.
 */
public abstract class SubstitutionRule {
    public abstract ParameterValue lookup(TypeNode type);

    public abstract boolean isEmpty();

    public abstract boolean isExclusive();
}
