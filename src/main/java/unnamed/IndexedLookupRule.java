/*
 * Maps indexed type parameters to values by position.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedLookupRule extends SubstitutionRule {
    public final IndexedParameter[] children;
    public final boolean exclusive;
    public final ParameterValue[] values;

    public IndexedLookupRule(IndexedParameter[] children, ParameterValue[] values, boolean exclusive) {
        super();
        this.children = children;
        this.values = values;
        this.exclusive = exclusive;
    }

    @Override
    public final ParameterValue lookup(TypeNode type) {
        // A head declaration that is not an IndexedParameter gives null. For a parameter, its
        // index selects both the expected child and the value, and the value is returned only if
        // that child's typeKey equals the parameter's. Intrinsics.areEqual makes this a null-safe
        // equality check. Example: with children [A, B] and values [x, y], a parameter at index 1
        // keyed like B gives y. The same index with a different key, or an index of 2, gives null.
        TypeDeclaration declaration = type.head().declaration();
        IndexedParameter parameter = declaration instanceof IndexedParameter ? (IndexedParameter) declaration : null;
        if (parameter != null) {
            int index = parameter.getIndex();
            if (index < children.length && Intrinsics.areEqual(children[index].typeKey(), parameter.typeKey())) {
                return this.values[index];
            }
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        // Emptiness depends only on values, not on children.
        return this.values.length == 0;
    }

    @Override
    public final boolean isExclusive() {
        return this.exclusive;
    }
}
