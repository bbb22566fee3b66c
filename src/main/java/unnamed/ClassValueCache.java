package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The cache on java.lang.ClassValue: each value is kept with its class and goes when the class does.
 */
public final class ClassValueCache implements SerializerCache {
    private final ClassValue<Object> values;

    public ClassValueCache(Function1 factory) {
        this.values = new ClassValue<Object>() {
            @Override
            protected Object computeValue(Class<?> type) {
                return factory.invoke(type);
            }
        };
    }

    @Override
    public Object get(Class<?> key) {
        return values.get(key);
    }
}
