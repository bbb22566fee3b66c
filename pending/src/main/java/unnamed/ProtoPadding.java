package unnamed;

public final class ProtoPadding extends CompactMessage {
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
        CompactMessage.registerDefault(ProtoPadding.class, defaultInstance);
    }

    @Override
    public final Object newMessageInstance(int i, CompactMessage message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new CompactSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ProtoPadding();
            case 4:
                return new CompactBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
