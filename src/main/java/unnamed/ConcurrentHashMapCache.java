/*
 * Computes a value for each class once, with the factory, and holds both the class and the value
 * strongly for as long as the cache lives.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

/**
 * The cache on a concurrent map, for runtimes without java.lang.ClassValue.
 */
public final class ConcurrentHashMapCache implements SerializerCache {
    private final Function1 factory;
    private final ConcurrentHashMap<Class<?>, Object> values = new ConcurrentHashMap<>();

    public ConcurrentHashMapCache(Function1 factory) {
        this.factory = factory;
    }

    @Override
    public Object get(Class<?> key) {
        // If the factory returns null, nothing is stored and the factory runs again on the next
        // get for that class.
        return values.computeIfAbsent(key, factory::invoke);
    }
}
