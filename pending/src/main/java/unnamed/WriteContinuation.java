package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

public final class WriteContinuation extends h62 {
   public Object result;
   public int label;
   public FileOutputStream outputStream;
   public FileOutputStream tempOutputStream;
   public final FileStreamWriter owner;

   public WriteContinuation(FileStreamWriter owner, h62 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) throws IOException {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.write(null, this);
   }
}
