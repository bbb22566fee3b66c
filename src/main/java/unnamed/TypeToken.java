/*
 * Wraps a reflected type and derives its raw class from it; two tokens are equal, and hash alike,
 * exactly when their wrapped types are equal.
 */
package unnamed;

import java.lang.reflect.Type;

/**
 * A type, generic arguments included, with its raw class.
 */
public final class TypeToken {
    public final Type type;
    public final Class rawType;

    public TypeToken(Type type) {
        this.type = type;
        this.rawType = GsonTypes.getRawType(type);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && this.type.equals(((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }
}
