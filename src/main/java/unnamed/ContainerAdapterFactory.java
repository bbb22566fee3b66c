/*
 * Supplies type adapters for collections, for classes annotated with JsonAdapter, or for maps,
 * depending on the kind given at construction. create returns null whenever the requested type is
 * not of that kind. For a container it resolves the element, key and value types from the target's
 * generic supertype, fetches their adapters from gson, and pairs them with an object constructor
 * that constructorConstructor supplies for the container type.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class ContainerAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;
    /**
     * Selects the branch in create: 0 for Collection subtypes, 1 for JsonAdapter annotations, and
     * any other value for Map subtypes.
     */
    public final int kind;

    /**
     * Instantiates the annotation's class through constructorConstructor. A TypeAdapter is used as
     * is, and a TypeAdapterFactory is asked to create one for the type. Any other instance is
     * logged and gives null.
     */
    public static TypeAdapter bindJsonAdapter(ConstructorConstructor constructorConstructor, Gson gson, TypeToken type, JsonAdapter annotation) {
        Object instance;
        instance = constructorConstructor.get(new TypeToken(annotation.value())).construct();
        boolean nullSafe = annotation.nullSafe();
        TypeAdapter typeAdapter;
        if (instance instanceof TypeAdapter) {
            typeAdapter = (TypeAdapter) instance;
        } else {
            if (!(instance instanceof TypeAdapterFactory)) {
                Logger.error("Invalid attempt to bind an instance of " + instance.getClass().getName() + " as a @JsonAdapter for " + GsonTypes.typeName(type.type) + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
                return null;
            }
            typeAdapter = ((TypeAdapterFactory) instance).create(gson, type);
        }
        // A null adapter from the factory is returned unwrapped.
        if (typeAdapter != null && nullSafe) {
            // mode 3 wraps the adapter to be null-safe
            return new TypeAdapterWrapper(typeAdapter, 3);
        }
        return typeAdapter;
    }

    public ContainerAdapterFactory(ConstructorConstructor constructorConstructor, int kind) {
        this.kind = kind;
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        boolean assignable;
        Type targetType = type.type;
        switch (this.kind) {
            case 0:
                Type elementType;
                Class collectionRawType = type.rawType;
                if (!Collection.class.isAssignableFrom(collectionRawType)) {
                    return null;
                }
                // A wildcard such as ? extends List<String> is replaced by its first upper bound.
                if (WildcardType.class.isInstance(targetType)) {
                    targetType = ((WildcardType) targetType).getUpperBounds()[0];
                }
                if (Collection.class.isAssignableFrom(collectionRawType)) {
                    assignable = true;
                } else {
                    assignable = false;
                }
                Checks.checkArgument(assignable);
                // Expresses the Collection supertype in the target's own type arguments. A
                // parameterized result supplies the element type as its first argument; otherwise
                // Object is used.
                Type collectionType = GsonTypes.resolve(targetType, collectionRawType, GsonTypes.getGenericSupertype(targetType, collectionRawType, Collection.class), new HashMap<>());
                if (ParameterizedType.class.isInstance(collectionType)) {
                    elementType = ((ParameterizedType) collectionType).getActualTypeArguments()[0];
                } else {
                    elementType = Object.class;
                }
                // The constructor is looked up for the full collection type, not for the element
                // type.
                return new CollectionTypeAdapter(gson, elementType, gson.getAdapter(new TypeToken(elementType)), this.constructorConstructor.get(type));
            case 1:
                // Only the raw class is searched, so an annotation on a field or a supertype is
                // not seen here.
                JsonAdapter annotation = (JsonAdapter) type.rawType.getAnnotation(JsonAdapter.class);
                if (annotation == null) {
                    return null;
                }
                return bindJsonAdapter(this.constructorConstructor, gson, type, annotation);
            default:
                Class mapRawType = type.rawType;
                if (!Map.class.isAssignableFrom(mapRawType)) {
                    return null;
                }
                Type[] actualTypeArguments;
                // Only an exact Properties target gets String keys and values directly; subclasses
                // go through the generic resolution below.
                if (targetType == Properties.class) {
                    actualTypeArguments = new Type[]{String.class, String.class};
                } else {
                    if (WildcardType.class.isInstance(targetType)) {
                        targetType = ((WildcardType) targetType).getUpperBounds()[0];
                    }
                    if (Map.class.isAssignableFrom(mapRawType)) {
                        assignable = true;
                    } else {
                        assignable = false;
                    }
                    Checks.checkArgument(assignable);
                    Type mapType = GsonTypes.resolve(targetType, mapRawType, GsonTypes.getGenericSupertype(targetType, mapRawType, Map.class), new HashMap<>());
                    if (ParameterizedType.class.isInstance(mapType)) {
                        actualTypeArguments = ((ParameterizedType) mapType).getActualTypeArguments();
                    } else {
                        // A map type with no type arguments falls back to Object keys and values.
                        actualTypeArguments = new Type[]{Object.class, Object.class};
                    }
                }
                Type keyType = actualTypeArguments[0];
                int booleanKey;
                // Both the primitive and the boxed boolean key types take the shared
                // BOOLEAN_AS_STRING adapter rather than one from gson.
                if (keyType != Boolean.TYPE && keyType != Boolean.class) {
                    booleanKey = 0;
                } else {
                    booleanKey = 1;
                }
                TypeAdapter keyAdapter;
                if (booleanKey != 0) {
                    keyAdapter = BooleanAdapterInstance.BOOLEAN_AS_STRING;
                } else {
                    keyAdapter = gson.getAdapter(new TypeToken(keyType));
                }
                // Key and value types are passed alongside their adapters, together with this
                // factory and the constructor for the map type.
                return new MapTypeAdapter(this, gson, actualTypeArguments[0], keyAdapter, actualTypeArguments[1], gson.getAdapter(new TypeToken(actualTypeArguments[1])), this.constructorConstructor.get(type));
        }
    }
}
