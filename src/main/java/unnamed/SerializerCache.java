package unnamed;

/**
 * A cache of one value per class (a serializer, or null for none), made by its factory on first use.
 */
public interface SerializerCache {
    Object get(Class<?> key);
}
