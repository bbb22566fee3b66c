/*
 * An ApiTask that runs a registration's remote consumer with the request's client and the
 * completion source. It reports the registration's features and autoResolve flag. A failure Status
 * goes through exceptionMapper before reaching completionSource; an exception is set there
 * directly. onResultDelivered records the success flag against the source and then publishes a
 * ResultEvent.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import java.util.Map;

final public class RegistrationTask extends ApiTask {

	public final TaskSource completionSource;

	public final RegistrationMethods registration;

	public final ExceptionMapper exceptionMapper;

	public RegistrationTask(int taskId, RegistrationMethods registration, TaskSource completionSource, ExceptionMapper exceptionMapper) {
		super(taskId);
		this.completionSource = completionSource;
		this.registration = registration;
		this.exceptionMapper = exceptionMapper;
		// taskId 2 combined with autoResolve is rejected at construction: fail throws
		// IllegalArgumentException, so throw null is never reached.
		if (taskId == 2 && registration.autoResolve) {
			Logger.fail("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
			throw null;
		}
	}

	@Override
	public final boolean isAutoResolveRequired(RequestContext context) {
		return this.registration.autoResolve;
	}

	@Override
	public final Feature[] getRequiredFeatures(RequestContext context) {
		return this.registration.features;
	}

	@Override
	public final void failWithStatus(Status status) {
		this.completionSource.setException(this.exceptionMapper.getException(status));
	}

	@Override
	public final void failWithException(Exception exception) {
		this.completionSource.setException(exception);
	}

	@Override
	public final void executeRemoteCall(RequestContext requestContext) throws DeadObjectException {
		TaskSource taskSource = this.completionSource;
		try {
			RegistrationMethods registration = this.registration;
			ClientToken client = requestContext.client;
			// A registration that is not a RegistrationHolder throws ClassCastException, which the
			// RuntimeException branch turns into a task failure.
			RegistrationHolder registrationHolder = (RegistrationHolder) registration;
			((RemoteConsumer) registrationHolder.methods.consumer).accept(client, taskSource);
		} catch (DeadObjectException e) {
			throw e;
		} catch (RemoteException e) {
			// Other remote errors become a Status and then an exception from exceptionMapper.
			failWithStatus(ApiTask.toStatus(e));
		} catch (RuntimeException e) {
			// Runtime errors from the consumer fail the task without the mapper.
			taskSource.setException(e);
		}
	}

	@Override
	public final void onResultDelivered(ResultBundle result, boolean success) {
		Map results = result.results;
		TaskSource source = completionSource;
		Boolean delivered = success;
		// The result is recorded before the event is published, so listeners find the entry.
		results.put(source, delivered);
		EventSink eventSink = source.eventSink;
		ResultEvent event = new ResultEvent();
		event.bundle = result;
		event.source = source;
		eventSink.publish(event);
	}
}
