/*
 * Picks a factory for a type: its no-argument constructor when it declares one, or else a standard
 * implementation for a collection or map type. The returned ObjectConstructor makes a new instance
 * on each call.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Finds how to make an instance of a type: its no-argument constructor, or for a collection or
 * map interface a standard implementation of it.
 */
public final class ConstructorConstructor {
    public final ObjectConstructor get(TypeToken type) {
        Class rawType = type.rawType;
        try {
            // Any visibility is found; setAccessible lets private constructors be used. Interfaces
            // have no constructors, so they always fall through.
            Constructor constructor = rawType.getDeclaredConstructor();
            constructor.setAccessible(true);
            return () -> {
                try {
                    return constructor.newInstance();
                } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
                    // Reflection failures surface only when an instance is made, wrapped with the
                    // constructor's name.
                    throw new RuntimeException("Unable to invoke " + constructor, e);
                }
            };
        } catch (NoSuchMethodException e) {
            // An interface or abstract type: fall through to a standard implementation.
        }
        if (!(Collection.class.isAssignableFrom(rawType) || Map.class.isAssignableFrom(rawType))) {
            // Failures.illegalState is given the readable name of the type, which is neither a
            // collection nor a map.
            Failures.illegalState("Unable to create an instance of " + GsonTypes.typeName(type.type));
        }
        // Order matters: SortedSet before Set, Queue before the general Collection, and SortedMap
        // before the map default. For example, List becomes ArrayList, Deque becomes ArrayDeque,
        // and NavigableMap becomes TreeMap.
        if (SortedSet.class.isAssignableFrom(rawType)) {
            return TreeSet::new;
        }
        if (Set.class.isAssignableFrom(rawType)) {
            return LinkedHashSet::new;
        }
        if (Queue.class.isAssignableFrom(rawType)) {
            return ArrayDeque::new;
        }
        if (Collection.class.isAssignableFrom(rawType)) {
            return ArrayList::new;
        }
        if (SortedMap.class.isAssignableFrom(rawType)) {
            return TreeMap::new;
        }
        // The remaining map types get LinkedHashMap, which keeps insertion order.
        return LinkedHashMap::new;
    }
}
