/*
 * Reflection helpers for generic types. resolve walks a type and replaces each type variable
 * through resolveVariable, which finds the variable's declaring class with getGenericSupertype and
 * reads the matching argument. Parameterized types whose arguments changed are rebuilt as
 * ResolvedType. getRawType and typeName reduce a type to a class or to a printable name.
 */
package unnamed;

import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * Generic type helpers: the raw class of a type, a type's generic form of one of its supertypes,
 * and type variables resolved against a concrete type.
 */
public final class GsonTypes {
    public static Class getRawType(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof WildcardType) {
            // A wildcard takes its first upper bound, so ? extends Number gives Number and ? super
            // Integer gives Object.
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        // A type variable stands for any object.
        return Object.class;
    }

    public static String typeName(Type type) {
        // Classes print by getName, e.g. java.lang.String; other types print by their own
        // toString.
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }

    /**
     * The generic form in which rawType (whose generic form is context) extends or implements
     * supertype, e.g. Collection<E> of List for ArrayList<String>. Its type variables may be
     * those of a class between the two: resolve them against context.
     */
    public static Type getGenericSupertype(Type context, Class rawType, Class supertype) {
        if (supertype == rawType) {
            return context;
        }
        // Interfaces are searched first, in declaration order, and the search follows the first
        // one that is or extends supertype.
        if (supertype.isInterface()) {
            Class[] interfaces = rawType.getInterfaces();
            for (int i = 0; i < interfaces.length; i++) {
                if (interfaces[i] == supertype) {
                    return rawType.getGenericInterfaces()[i];
                }
                if (supertype.isAssignableFrom(interfaces[i])) {
                    return getGenericSupertype(rawType.getGenericInterfaces()[i], interfaces[i], supertype);
                }
            }
        }
        // An interface has no superclass to climb; for a class, the superclass is tried when no
        // interface led to supertype.
        if (!rawType.isInterface()) {
            Class superclass = rawType.getSuperclass();
            if (superclass != null && supertype.isAssignableFrom(superclass)) {
                return getGenericSupertype(rawType.getGenericSuperclass(), superclass, supertype);
            }
        }
        // Reached when neither path leads to supertype, giving the raw class, which
        // resolveVariable treats as having no arguments.
        return supertype;
    }

    /**
     * Replaces the type variables in toResolve by what context gives them; visited holds the
     * variables already under way, so a variable bounded by itself ends.
     */
    public static Type resolve(Type context, Class contextRawType, Type toResolve, Map visited) {
        if (toResolve instanceof TypeVariable) {
            TypeVariable variable = (TypeVariable) toResolve;
            // A variable already under way returns what is stored for it; while it is still being
            // resolved that is the variable itself, which ends a cycle.
            if (visited.containsKey(variable)) {
                return (Type) visited.get(variable);
            }
            visited.put(variable, variable);
            Type resolved = resolveVariable(context, contextRawType, variable);
            // The result may be another class's variable, so it is resolved again: for context
            // ArrayList<String> and List's E, the first step gives ArrayList's E and the second
            // gives String.
            if (resolved != variable) {
                resolved = resolve(context, contextRawType, resolved, visited);
            }
            visited.put(variable, resolved);
            return resolved;
        }
        if (toResolve instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) toResolve;
            Type[] arguments = parameterized.getActualTypeArguments().clone();
            boolean changed = false;
            for (int i = 0; i < arguments.length; i++) {
                Type argument = resolve(context, contextRawType, arguments[i], visited);
                changed |= argument != arguments[i];
                arguments[i] = argument;
            }
            // A new type is built only when some argument changed; otherwise the same instance
            // comes back.
            return changed ? new ResolvedType(parameterized.getOwnerType(), parameterized.getRawType(), arguments) : parameterized;
        }
        // Classes, wildcards and generic arrays come back unchanged, and their parts are not
        // searched.
        return toResolve;
    }

    private static Type resolveVariable(Type context, Class contextRawType, TypeVariable variable) {
        GenericDeclaration declaration = variable.getGenericDeclaration();
        if (!(declaration instanceof Class)) {
            // Variables declared by a method or constructor cannot be resolved from a class
            // context, so they stay as they are.
            return variable;
        }
        Class declaredBy = (Class) declaration;
        Type declaring = getGenericSupertype(context, contextRawType, declaredBy);
        if (declaring instanceof ParameterizedType) {
            // The variable's position among its class's type parameters picks the matching actual
            // argument.
            int index = Arrays.asList(declaredBy.getTypeParameters()).indexOf(variable);
            return ((ParameterizedType) declaring).getActualTypeArguments()[index];
        }
        return variable;
    }

    /**
     * A parameterized type built from resolved arguments, equal to the JDK's for the same type.
     */
    static final class ResolvedType implements ParameterizedType {
        private final Type ownerType;
        private final Type rawType;
        private final Type[] arguments;

        ResolvedType(Type ownerType, Type rawType, Type[] arguments) {
            this.ownerType = ownerType;
            this.rawType = rawType;
            this.arguments = arguments;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return this.arguments.clone();
        }

        @Override
        public Type getRawType() {
            return this.rawType;
        }

        @Override
        public Type getOwnerType() {
            return this.ownerType;
        }

        @Override
        public boolean equals(Object o) {
            // Compares with any ParameterizedType, so it can equal a JDK-made type with the same
            // owner, raw type and arguments.
            if (!(o instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType other = (ParameterizedType) o;
            return Objects.equals(this.ownerType, other.getOwnerType()) && this.rawType.equals(other.getRawType())
                    && Arrays.equals(this.arguments, other.getActualTypeArguments());
        }

        @Override
        public int hashCode() {
            // Built from the same three parts that equals compares, so equal types hash equal as
            // map keys.
            return Arrays.hashCode(this.arguments) ^ Objects.hashCode(this.ownerType) ^ this.rawType.hashCode();
        }

        @Override
        public String toString() {
            // Prints e.g. java.util.Map<java.lang.String, java.lang.Integer>; the owner type is
            // not printed.
            StringBuilder builder = new StringBuilder(typeName(this.rawType)).append('<');
            for (int i = 0; i < this.arguments.length; i++) {
                builder.append(i == 0 ? "" : ", ").append(typeName(this.arguments[i]));
            }
            return builder.append('>').toString();
        }
    }
}
