package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Turns a failed status into the exception a task fails with.
 */
public class ExceptionMapper {
    public Exception getException(Status status) {
        return new ApiException(status);
    }
}
