// Stand-in for the Expo modules v2 type descriptor: the declared type of a value.
package io.github.expo.modules.v2.types;

public abstract class TypeDescriptor {
    /** A class type, here with no type arguments given. */
    public static final class Parametrized extends TypeDescriptor {
        public final Class<?> type;

        public Parametrized(Class<?> type) {
            this.type = type;
        }
    }
}
