/*
 * A message with two string fields, title and message, both empty until set; dynamicMethod answers
 * numbered requests from its base class.
 */
package unnamed;

public final class TitledMessage extends LiteMessage implements LiteMessageView {
    private static final TitledMessage DEFAULT_INSTANCE;
    private int bitField;
    private String title = "";
    private String message = "";

    static {
        // Built and registered when the class loads, since cases 2, 4 and 5 hand out this default.
        TitledMessage titledMessage = new TitledMessage();
        DEFAULT_INSTANCE = titledMessage;
        LiteMessage.registerDefaultInstance(TitledMessage.class, titledMessage);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage other) {
        // The number is shifted down by one: 1 returns byte 1, 3 the schema info, 4 a fresh
        // message, 5 a builder, 6 the default; 2 and anything else give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new TitledMessage();
            case 4:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
