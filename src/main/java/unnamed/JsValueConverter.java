/*
 * Converts values recursively. The checks run in a fixed order: Map first, then Iterable or array,
 * then Record. A record that is also a map or iterable is therefore converted as a collection, not
 * field by field.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.kotlin.records.Record;

import java.lang.reflect.Array;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Turns a native result into a value JS takes: Unit becomes null, an enum its name, a record the
 * map of its fields, and lists, arrays and maps are converted item by item.
 */
public final class JsValueConverter {
    public static Object convert(Object value) {
        if (value == null || value == Unit.INSTANCE) {
            return null;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys become strings through String.valueOf, so an Integer key 1 becomes "1" and
                // a null key becomes "null". Two keys with the same string form collapse to one
                // entry, and the later one wins.
                map.put(String.valueOf(entry.getKey()), convert(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Iterable || value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            if (value instanceof Iterable) {
                for (Object item : (Iterable<?>) value) {
                    list.add(convert(item));
                }
            } else {
                // Reflection covers primitive arrays too, so an int[] {1, 2} becomes a list of
                // boxed Integers.
                for (int i = 0; i < Array.getLength(value); i++) {
                    list.add(convert(Array.get(value, i)));
                }
            }
            return list;
        }
        if (value instanceof Record) {
            Map<String, Object> fields = new LinkedHashMap<>();
            // Walks from the concrete class up through its superclasses. Subclass fields are
            // therefore put first, and a superclass field with the same key overwrites the earlier
            // value.
            for (Class<?> type = value.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                    Field annotation = field.getAnnotation(Field.class);
                    // Only instance fields that carry the annotation are exported.
                    if (annotation == null || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    try {
                        // An empty annotation key falls back to the Java field name.
                        fields.put(annotation.key().isEmpty() ? field.getName() : annotation.key(), convert(field.get(value)));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return fields;
        }
        // Any other value, such as a String, number or Boolean, passes through unchanged.
        return value;
    }
}
