/*
 * Provides shared string and boolean property descriptors and a factory that builds descriptors
 * from a class, a nullability flag and type arguments.
 */
package unnamed;

import java.util.List;

/**
 * The property types that record descriptors use.
 */
public final class PropertyTypes {
    /**
     * Both constants are non-nullable and pass null for their type arguments.
     */
    public static final TypeDescriptor STRING = typeOf(String.class, false, null);
    public static final TypeDescriptor BOOLEAN = typeOf(Boolean.class, false, null);
    public static final TypeArgument ANY_ARGUMENT = new TypeArgument(null);

    public static TypeDescriptor typeOf(Class<?> type, boolean nullable, List<TypeArgument> arguments) {
        return new TypeDescriptor(type, nullable, arguments);
    }
}
