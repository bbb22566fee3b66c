/*
 * A lite message holding an int version and a String name, tracked by a presence bit field, whose
 * default instance is built and registered when the class loads.
 */
package unnamed;

public final class ProtoSettings extends LiteMessage implements LiteMessageView {
    private static final ProtoSettings DEFAULT_INSTANCE;
    private int bitField0_;
    private int version_ = 4369;
    private String name_ = "";

    static {
        ProtoSettings defaultInstance = new ProtoSettings();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(ProtoSettings.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage other) {
        // Method 4 builds a new message and method 6 returns the default instance, and the schema
        // case includes FieldVerifier.INSTANCE among its objects.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldVerifier.INSTANCE, ""});
            case 3:
                return new ProtoSettings();
            case 4:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
