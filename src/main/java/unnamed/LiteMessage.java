package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the protobuf-lite messages. Each message registers its default instance and answers
 * dynamicMethod by number: 1 memoized isInitialized, 2 set it, 3 message info, 4 new instance,
 * 5 new builder, 6 default instance, 7 parser.
 */
public abstract class LiteMessage implements LiteMessageView {
    private static final Map<Class<?>, LiteMessage> defaultInstanceMap = new ConcurrentHashMap<>();

    protected static <T extends LiteMessage> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        defaultInstanceMap.put(type, defaultInstance);
    }

    public static <T extends LiteMessage> T getDefaultInstance(Class<T> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Class initialization cannot fail.", e);
        }
        return type.cast(defaultInstanceMap.get(type));
    }

    public abstract Object dynamicMethod(int method, LiteMessage other);

    @Override
    public final boolean isInitialized() {
        return (Byte) dynamicMethod(1, null) == 1;
    }

    @Override
    public final LiteMessage getDefaultInstanceForType() {
        return (LiteMessage) dynamicMethod(6, null);
    }

    final LiteMessage newMutableInstance() {
        return (LiteMessage) dynamicMethod(4, null);
    }

    public final LiteMessageBuilder newBuilderForType() {
        return (LiteMessageBuilder) dynamicMethod(5, null);
    }
}
