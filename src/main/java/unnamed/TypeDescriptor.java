package unnamed;

import java.util.List;

/**
 * The declared type of a record property: its class, whether it may be null and its type
 * arguments (null when it has none).
 */
public final class TypeDescriptor {
    public final Class<?> type;
    public final boolean nullable;
    public final List<TypeArgument> arguments;

    public TypeDescriptor(Class<?> type, boolean nullable, List<TypeArgument> arguments) {
        this.type = type;
        this.nullable = nullable;
        this.arguments = arguments;
    }
}
