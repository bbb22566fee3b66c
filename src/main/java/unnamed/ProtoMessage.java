/*
 * Lite protobuf message whose single DEFAULT_INSTANCE is created and registered with LiteMessage
 * during class initialization. dynamicMethod answers the requests made through it.
 */
package unnamed;

public final class ProtoMessage extends LiteMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private ConfigMessage config_;
    private int count_;
    private long timestamp_;

    static {
        ProtoMessage instance = new ProtoMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(ProtoMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage other) {
        // Subtracting one maps method 1 to byte 1, 3 to schema info, 4 to a new message, 5 to a
        // builder over the default, and 6 to the default itself; 2 and all other values give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", FieldVerifier.INSTANCE, ""});
            case 3:
                return new ProtoMessage();
            case 4:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
