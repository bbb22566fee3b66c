package unnamed;

/** A message's info: its default instance, the encoded field info and the objects it names. */
public final class MessageSchemaInfo {
    private final LiteMessage defaultInstance;
    private final String info;
    private final Object[] objects;

    public MessageSchemaInfo(LiteMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }

    public LiteMessage getDefaultInstance() {
        return defaultInstance;
    }

    public String getStringInfo() {
        return info;
    }
}
