/*
 * Holds a non-null throwable describing a failure, with one shared instance for failures while
 * finishing a future.
 */
package unnamed;

import java.util.Objects;

public final class FailureResult {
   public static final FailureResult FINISH_FAILURE = new FailureResult(new SharedFailure("Failure occurred while trying to finish a future.", 1));
   public final Throwable exception;

   public FailureResult(Throwable exception) {
      Objects.requireNonNull(exception);
      this.exception = exception;
   }
}
