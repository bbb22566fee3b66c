package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The cache on java.lang.ClassValue: each value is kept with its class and goes when the class does.
 */
public final class rq1 implements rnd {
    private final ClassValue<Object> values;

    public rq1(Function1 factory) {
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
