package unnamed;

/** What a protobuf-lite message shows of itself. */
public interface LiteMessageView {
    LiteMessage getDefaultInstanceForType();

    boolean isInitialized();
}
