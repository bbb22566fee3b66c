/*
 * Reports whether a type reference allows null by reading its flag.
 */
package unnamed;

public final class NullabilityUtils {
    public static boolean isNullable(TypeRef type) {
        return type.nullable;
    }
}
