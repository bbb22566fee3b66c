/*
 * Chooses a serializer cache type once per class load, based on whether java.lang.ClassValue can
 * be loaded; createCache then wraps the same factory in a ClassValueCache or a
 * ConcurrentHashMapCache.
 */
package unnamed;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

public abstract class ClassValueSupport {
   public static final boolean CLASS_VALUE_AVAILABLE;

   public static final SerializerCache createCache(Function1 factory) {
      SerializerCache cache;
      if (CLASS_VALUE_AVAILABLE) {
         cache = new ClassValueCache(factory);
      } else {
         cache = new ConcurrentHashMapCache(factory);
      }

      return cache;
   }

   static {
      // java.lang.ClassValue is missing on some runtimes.
      Object result;
      try {
         result = Class.forName("java.lang.ClassValue");
      } catch (Throwable e) {
         result = new Result.Failure(e);
      }

      if (!(result instanceof Result.Failure)) {
         result = Boolean.TRUE;
      }

      // Any throwable from Class.forName, not only a missing class, leaves the flag false.
      CLASS_VALUE_AVAILABLE = (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
   }
}
