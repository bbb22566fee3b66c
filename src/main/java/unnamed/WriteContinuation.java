/*
 * Holds the suspended state of FileStreamWriter.write: the resume result, a label and two output
 * streams kept across suspension. On resume, invokeSuspend stores the result, sets the label's
 * sign bit and calls write again with this continuation.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public FileOutputStream outputStream;
   public FileOutputStream tempOutputStream;
   public final FileStreamWriter owner;

   public WriteContinuation(FileStreamWriter owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.write(null, this);
   }
}
