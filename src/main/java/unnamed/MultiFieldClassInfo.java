/*
 * Holds the property names of a value class and reports whether a given name is among them.
 */
package unnamed;

import java.util.List;

/**
 * A value class made of several underlying properties.
 */
public final class MultiFieldClassInfo extends ValueClassInfo {
    public final List<DeclName> propertyNames;

    public MultiFieldClassInfo(List<DeclName> propertyNames) {
        this.propertyNames = propertyNames;
    }

    @Override
    public boolean hasProperty(DeclName name) {
        // Membership uses the list's contains, so it depends on DeclName equality.
        return propertyNames.contains(name);
    }
}
