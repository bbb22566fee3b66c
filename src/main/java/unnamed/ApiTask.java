package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

/**
 * A call to a remote service that the API client runs once connected: it names the features it
 * needs, makes the call and hears how it ended.
 */
public abstract class ApiTask {
    // The status code of a call that failed with a remote exception.
    public static final int REMOTE_EXCEPTION = 19;

    public final int taskId;

    public ApiTask(int taskId) {
        this.taskId = taskId;
    }

    public static Status toStatus(RemoteException e) {
        return new Status(REMOTE_EXCEPTION, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }

    public abstract boolean isAutoResolveRequired(RequestContext context);

    public abstract Feature[] getRequiredFeatures(RequestContext context);

    public abstract void failWithStatus(Status status);

    public abstract void failWithException(Exception exception);

    public abstract void executeRemoteCall(RequestContext requestContext) throws DeadObjectException;

    public abstract void onResultDelivered(ResultBundle result, boolean success);
}
