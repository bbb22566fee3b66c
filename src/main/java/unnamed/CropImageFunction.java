/*
 * Wraps a crop of a HybridImage with a fixed rectangle as a one-argument suspend lambda, so the
 * crop runs only when coroutine code invokes it.
 */
package unnamed;

import com.margelo.nitro.image.HybridImage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class CropImageFunction extends SuspendLambda implements Function1<Object, Object> {
    public final HybridImage image;
    public final double x;
   public final double y;
   public final double width;
   public final double height;

   public CropImageFunction(HybridImage image, double x, double y, double width, double height, Continuation completion) {
      super(1, completion);
       this.image = image;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new CropImageFunction(image, x, y, width, height, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      // Each invoke builds a fresh copy bound to the given continuation through create, then runs
      // it; invokeSuspend rethrows a failed resume result before calling crop with the stored x,
      // y, width and height.
      return ((CropImageFunction)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return image.crop(x, y, width, height);
   }
}
