/*
 * Declares a lite message with a flags word, a threshold defaulting to 50 and a mode defaulting to
 * 1, registering its shared default instance when the class loads.
 */
package unnamed;

public final class ScanSettingsMessage extends LiteMessage {
   private static final ScanSettingsMessage DEFAULT_INSTANCE = new ScanSettingsMessage();
   private int bitFlags_;
   private float threshold_ = 50.0F;
   private int mode_ = 1;

   static {
      LiteMessage.registerDefaultInstance(ScanSettingsMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int operation, LiteMessage other) {
      // Same dispatch as CropSettingsMessage: operation minus one selects initialized byte,
      // schema, new instance, builder or default, else null.
      switch (operation - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
         case 3:
            return new ScanSettingsMessage();
         case 4:
            return new LiteMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
