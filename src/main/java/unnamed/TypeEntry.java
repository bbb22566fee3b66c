package unnamed;

import io.github.expo.modules.v2.types.TypeDescriptor;

/**
 * An entry whose type Expo's converters are told of; entries are equal only when they are the same.
 */
public final class TypeEntry {
    public static final TypeDescriptor.Parametrized TYPE_DESCRIPTOR = new TypeDescriptor.Parametrized(TypeEntry.class);
}
