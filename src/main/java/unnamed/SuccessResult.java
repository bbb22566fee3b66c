/*
 * Value type holding two maps, deferred and outputSurfaceMap, as the successful
 * SurfaceSetupResult, with equality, hash and text built from both maps.
 */
package unnamed;

import java.util.Map;

public final class SuccessResult implements SurfaceSetupResult {

   public final Map deferred;

   public final Map outputSurfaceMap;

   public SuccessResult(Map deferred, Map outputSurfaceMap) {
      this.deferred = deferred;
      this.outputSurfaceMap = outputSurfaceMap;
   }

   @Override
   public final boolean equals(Object other) {
      // Equal for the same instance, or for another SuccessResult whose two maps are both equal to
      // these.
      if(this != other) {
         if(other instanceof SuccessResult) {
            SuccessResult result = (SuccessResult)other;
            if(this.deferred.equals(result.deferred) && this.outputSurfaceMap.equals(result.outputSurfaceMap)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int deferredHash = this.deferred.hashCode();
      // Combines the hashes as outputSurfaceMap + 31 × deferred, so hashes 2 and 5 give 5 + 62 =
      // 67; large values wrap in int arithmetic.
      return this.outputSurfaceMap.hashCode() + deferredHash * 31;
   }

   @Override
   public final String toString() {
      return "Success(deferred=" + this.deferred + ", outputSurfaceMap=" + this.outputSurfaceMap + ")";
   }
   
   
}
