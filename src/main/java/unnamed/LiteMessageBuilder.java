package unnamed;

/** The builder of a protobuf-lite message: works on a fresh instance of the message's type. */
public class LiteMessageBuilder {
    private final LiteMessage defaultInstance;
    protected LiteMessage instance;

    public LiteMessageBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance.newMutableInstance();
    }

    public final LiteMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    public LiteMessage build() {
        return instance;
    }
}
