package unnamed;

public final class ScanSettingsMessage extends k8d {
   private static final ScanSettingsMessage DEFAULT_INSTANCE = new ScanSettingsMessage();
   private int bitFlags_;
   private float threshold_ = 50.0F;
   private int mode_ = 1;

   static {
      k8d.l(ScanSettingsMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object q(int operation, k8d other) {
      switch (operation - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            return new w9d(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
         case 3:
            return new ScanSettingsMessage();
         case 4:
            return new nlc(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
