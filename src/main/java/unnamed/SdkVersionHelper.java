/*
 * Holds a flag for Android API 27 or newer, plus a shared reflected method and an initialized
 * flag.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class SdkVersionHelper {
   public static final boolean isApi27OrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
   public static Method cachedMethod;
   public static boolean initialized;
}
