/*
 * Lookup that knows no declarations: each name set is empty, descriptor and property searches
 * return null, and function searches return an empty list. One shared INSTANCE serves all callers.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import java.util.Collection;
import java.util.Set;

public final class EmptyLookup implements DeclarationLookup {
    public static final EmptyLookup INSTANCE;
    
    static {
        INSTANCE = new EmptyLookup();
    }
    
    @Override
    public final Set getNames() {
        return EmptySet.INSTANCE;
    }
    
    @Override
    public final DescriptorEntry findDescriptor(final NameKey key) {
        // Calling getClass rejects a null key with NullPointerException, even though the result
        // never depends on the key.
        key.getClass();
        return null;
    }
    
    @Override
    public final Set getPropertyNames() {
        return EmptySet.INSTANCE;
    }
    
    @Override
    public final Set getFunctionNames() {
        return EmptySet.INSTANCE;
    }
    
    @Override
    public final PropertyEntry findPropertyDescriptor(final NameKey key) {
        key.getClass();
        return null;
    }

    @Override
    public final Collection findFunctions(final NameKey key) {
        key.getClass();
        return EmptyList.INSTANCE;
    }
}
