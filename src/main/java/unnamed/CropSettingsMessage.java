/*
 * Declares a lite message with a flags word, a scale, a quality defaulting to 3 and a max size
 * defaulting to 100000, registering its shared default instance at class load.
 */
package unnamed;

public final class CropSettingsMessage extends LiteMessage {
   private static final CropSettingsMessage DEFAULT_INSTANCE = new CropSettingsMessage();
   private int bitFlags_;
   private float scale_;
   private int quality_ = 3;
   private float maxSize_ = 100000.0F;

   static {
      LiteMessage.registerDefaultInstance(CropSettingsMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int operation, LiteMessage other) {
      // The operation code is shifted down by one: 1 gives initialized byte 1, 3 the schema, 4 a
      // new instance, 5 a builder, 6 the default; 2 and unknown codes give null.
      switch (operation - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldVerifier.INSTANCE, "", ""});
         case 3:
            return new CropSettingsMessage();
         case 4:
            return new LiteMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
