package unnamed;

import com.margelo.nitro.image.HybridImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CropImageFunction extends mpa implements Function1 {
    public final HybridImage image;
    public final double x;
   public final double y;
   public final double width;
   public final double height;

   public CropImageFunction(HybridImage image, double x, double y, double width, double height, f62 completion) {
      super(1, completion);
       this.image = image;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   @Override
   public final f62 create(f62 completion) {
      return new CropImageFunction(image, x, y, width, height, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      return ((CropImageFunction)this.create((f62)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      y3g.b(result);
      return image.crop(x, y, width, height);
   }
}
