/*
 * A lite message with six float fields for paddings and corner radii, tracked by a presence bit
 * field, with one shared default instance registered at class load.
 */
package unnamed;

public final class ProtoPadding extends LiteMessage {
    private static final ProtoPadding DEFAULT_INSTANCE;
    private int bitField0_;
    private float leftPadding_ = 10.0f;
    private float topPadding_ = 10.0f;
    private float rightPadding_ = 5.0f;
    private float bottomPadding_ = 5.0f;
    private float cornerRadiusX_ = 10.0f;
    private float cornerRadiusY_ = 10.0f;

    static {
        ProtoPadding defaultInstance = new ProtoPadding();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(ProtoPadding.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage other) {
        // Dispatch uses method - 1: 1 gives initialized byte 1, 3 schema info, 4 a new message, 5
        // a builder and 6 the default instance, while 2 and any other value give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ProtoPadding();
            case 4:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
