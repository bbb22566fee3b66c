package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * The members of a scope, found by name.
 */
public interface DeclarationLookup {
    Set getNames();

    DescriptorEntry findDescriptor(NameKey key);

    Set getPropertyNames();

    Set getFunctionNames();

    PropertyEntry findPropertyDescriptor(NameKey key);

    Collection findFunctions(NameKey key);
}
