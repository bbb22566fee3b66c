/*
 * Holds a receiver, a payload and an integer kind. On run() it casts both to the types that kind
 * expects and performs one deferred action: delivering a value to a listener or callback, swapping
 * or releasing surfaces and views, completing or cancelling pending work, running a wrapped task
 * with cleanup in a finally block, or updating an export session. Instances share no state;
 * everything they change lives in the receiver and payload objects. A receiver or payload of the
 * wrong type for the kind fails with ClassCastException when run, and any kind outside 0–28 is
 * handled as a video size update.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.window.SplashScreenView;

import com.facebook.react.bridge.ReactMarker;

import expo.modules.sqlite.SQLiteModule;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Runs one of several deferred actions on a stored receiver and payload; the kind selects the action.
 */
public final class TaskRunnable implements Runnable {
  /**
   * The object the action works on; its required type depends on kind, e.g. a ChangeNotifier for
   * kind 0 or a CaptureCallbackHolder for kinds 13–16.
   */
  public final Object receiver;
  /**
   * The value handed to the action, also typed by kind; for kinds 20 and 21 it is the object
   * notified after the receiver runs rather than data passed in.
   */
  public final Object payload;
  /**
   * Selects the case in run(); fixed at construction.
   */
  public final int kind;

  /**
   * Arguments come in receiver, kind, payload order, unlike the field order, so callers must pass
   * the kind second.
   */
  public TaskRunnable(
      final Object receiver,
      final int kind,
      final Object payload
  ) {
    super();
    this.kind = kind;
    this.receiver = receiver;
    this.payload = payload;
  }

  @Override public final void run() {
    switch (this.kind) {
      case 0: {
        // Hands the wrapped change straight to the notifier's consumer on whatever thread runs
        // this task.
        ChangeWrapper changeWrapper = (ChangeWrapper) this.payload;
        ChangeNotifier notifier = (ChangeNotifier) this.receiver;
        notifier.consumer.accept(changeWrapper);
        return;
      }
      case 1: {
        VideoSetupTask setupTask = (VideoSetupTask) ((RetryHandle) this.receiver).target;
        OutputOptions outputOptions = (OutputOptions) this.payload;
        // A canceled setup stops the retry chain here, with nothing logged or prepared.
        if (setupTask.canceled) {
            return;
        } else {
            Log.d("Recorder", "Retry setupVideo #" + setupTask.retryCount);
        }
        VideoRecorder recorder = setupTask.recorder;
        // Re-prepares the recorder and, once that future completes, runs a DeferredTask of kind 13
        // on the recorder's own executor with the same surface, options and setup parameters.
        recorder.prepareAsync().addListener(
            new DeferredTask(
                setupTask,
                setupTask.surface,
                outputOptions,
                setupTask.setupParams,
                13
            ),
            recorder.executor
        );
        return;
      }
      case 2: {
        MountedView view = (MountedView) this.payload;
        MountedViewHolder holder = (MountedViewHolder) this.receiver;
        // The view is detached only if its parent is a ViewGroup; a null or other parent leaves it
        // in place, but the holder is still cleared and the marker listener removed.
        ViewParent parent = view.getParent();
        ViewGroup parentGroup = null;
        if (parent instanceof ViewGroup) {
            parentGroup = (ViewGroup) parent;
        }
        if (parentGroup != null) {
            parentGroup.removeView(view);
        }
        holder.view = null;
        ReactMarker.removeListener(holder.markerListener);
        return;
      }
      case 3: {
        Typeface typeface = (Typeface) this.payload;
        TypefaceRequest request = (TypefaceRequest) this.receiver;
        request.deliver(typeface);
        return;
      }
      case 4: {
        expo.modules.sqlite.a change = (expo.modules.sqlite.a) this.payload;
        SQLiteModule module = (SQLiteModule) this.receiver;
        module.d.invoke(change);
        return;
      }
      case 5: {
        Bitmap image = (Bitmap) this.payload;
        BitmapReceiver bitmapReceiver = (BitmapReceiver) this.receiver;
        bitmapReceiver.receive(image);
        return;
      }
      case 6: {
        Outcome outcome = (Outcome) this.payload;
        DurationBudget budget = (DurationBudget) this.receiver;
        ((OutcomeSource) budget.owner).outcomeListener.onOutcome(outcome);
        return;
      }
      case 7: {
        SurfaceTexture texture = (SurfaceTexture) this.payload;
        SurfaceTextureHolder holder = (SurfaceTextureHolder) this.receiver;
        // The old texture and surface are read before being replaced so they can be released after
        // the switch.
        SurfaceTexture oldSurfaceTexture = holder.surfaceTexture;
        Surface oldSurface = holder.surface;
        Surface newSurface = new Surface(texture);
        holder.surfaceTexture = texture;
        holder.surface = newSurface;
        CopyOnWriteArrayList<PlayerListenerAdapter> list =
            holder.callbacks;
        // Every registered player is pointed at the new surface before the old one is released, so
        // none keeps a released surface; the copy-on-write list lets callbacks change concurrently
        // without breaking this loop.
        for (PlayerListenerAdapter callback : list) {
            callback.player.setVideoSurface(newSurface);
        }
        // Both old values are null on the first swap, so nothing is released then.
        if (oldSurfaceTexture != null) {
            oldSurfaceTexture.release();
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
        return;
      }
      case 8: {
        Checks resultHandler = (Checks) this.payload;
        TaskSource deferred = (TaskSource) this.receiver;
        ((SplashHost) deferred.host).getSplashView().bringToFront();
        Checks.complete(deferred);
        return;
      }
      case 9: {
        ViewGroup splashView = (ViewGroup) this.payload;
        TaskSource deferredSplashHide = (TaskSource) this.receiver;
        // Below API 31 the host hides its own splash; from API 31 the payload is the platform
        // SplashScreenView and is removed directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            ((SplashHost) deferredSplashHide.host).hideSplash();
        } else {
            ((SplashScreenView) splashView).remove();
        }
        return;
      }
      case 10: {
        String content = (String) this.payload;
        InsetsHolder insetsHolder = (InsetsHolder) this.receiver;
        InsetsController insetsController = insetsHolder.getController();
        // With no controller the style is ignored. Only the exact string "dark-content" turns
        // light bars on; "light-content" or any other value turns them off.
        if (insetsController != null) {
            String lightBarsStyle = "dark-content";
            boolean lightBars = content.equals(lightBarsStyle);
            insetsController.impl.setLightBars(lightBars);
        }
        return;
      }
      case 11: {
        AtomicReference activityEventListenersRef = (AtomicReference) this.payload;
        ActivitySource source = (ActivitySource) this.receiver;
        ((EventSink) activityEventListenersRef.get()).accept(new ActivityEvent(source));
        return;
      }
      case 12: {
        ShimListener listener = (ShimListener) this.payload;
        ListenerShim shim = (ListenerShim) this.receiver;
        // Only the given listener is removed; others on the shim stay registered.
        shim.listeners.remove(listener);
        return;
      }
      case 13: {
        CaptureError error = (CaptureError) this.payload;
        CaptureCallbackHolder callbackHolder = (CaptureCallbackHolder) this.receiver;
        ImageCapturedListener capturedListener = callbackHolder.capturedListener;
        ImageSavedListener savedListener = callbackHolder.savedListener;
        // Exactly one listener must be set. Both or neither throws, and the error is
        // not delivered.
        if (capturedListener != null && savedListener == null) {
            capturedListener.onError(error);
        } else if (savedListener != null && capturedListener == null) {
            savedListener.onError(error);
        } else {
            Failures.illegalState("One and only one callback is allowed.");
        }
        return;
      }
      case 14: {
        Bitmap bitmap = (Bitmap) this.payload;
        CaptureCallbackHolder callbackHolder = (CaptureCallbackHolder) this.receiver;
        ImageSavedListener savedListener = callbackHolder.savedListener;
        // When both listeners are set, the saved listener gets the postview bitmap and the
        // captured one gets nothing; with neither set, the bitmap is dropped.
        if (savedListener != null) {
            savedListener.onPostviewBitmap(bitmap);
        } else {
            ImageCapturedListener capturedListener = callbackHolder.capturedListener;
            if (capturedListener != null) {
                capturedListener.onPostviewBitmap(bitmap);
            }
        }
        return;
      }
      case 15: {
        CapturedImage imageProxy = (CapturedImage) this.payload;
        CaptureCallbackHolder callbackHolder = (CaptureCallbackHolder) this.receiver;
        ImageCapturedListener capturedListener = callbackHolder.capturedListener;
        // A missing listener or a null image throws NullPointerException before any callback runs.
        Objects.requireNonNull(capturedListener);
        Objects.requireNonNull(imageProxy);
        capturedListener.onCaptured(imageProxy);
        return;
      }
      case 16: {
        SaveResult result = (SaveResult) this.payload;
        CaptureCallbackHolder callbackHolder = (CaptureCallbackHolder) this.receiver;
        ImageSavedListener savedListener = callbackHolder.savedListener;
        // A null saved listener or null result throws before onSaved runs.
        Objects.requireNonNull(savedListener);
        Objects.requireNonNull(result);
        savedListener.onSaved(result);
        return;
      }
      case 17: {
        ResultCompleter completer = (ResultCompleter) this.payload;
        Callable callable = (Callable) this.receiver;
        CompletionListener listener = new CompletionListener(completer, 0);
        try {
            // call() produces the task to watch; an exception from it or from registration is
            // routed to the completer below.
            PendingTask task = (PendingTask) callable.call();
            Object lock = task.lock;
            // The completion flag is read and the listener added while task.lock is held, so code
            // that sets complete and walks listeners under that lock cannot run between the check
            // and the add.
            synchronized (lock) {
                Object innerLock = task.lock;
                boolean isDone;
                synchronized (innerLock) {
                    isDone = task.complete;
                }
                if (isDone) {
                    listener.onComplete(task);
                } else {
                    task.listeners.add(listener);
                }
            }
        } catch (CancellationException e) {
            // Cancellation is reported apart from other failures; because CancellationException is
            // an Exception, this clause must stay before the general one.
            completer.markCancelled();
        } catch (Exception e) {
            completer.markFailed(e);
        }
        return;
      }
      case 18: {
        SurfaceHandle surface = (SurfaceHandle) this.payload;
        SurfaceSession session = (SurfaceSession) this.receiver;
        SurfaceHandle surfaceToClose = session.pendingSurface;
        // The pending surface and output are cleared only when the released surface is the same
        // instance as the pending one; a different or null pending surface is kept.
        if (surfaceToClose != null && surfaceToClose == surface) {
            session.pendingSurface = null;
            session.pendingOutput = null;
        }
        ReleaseTask releaseTask = session.releaseTask;
        // The release task is nulled after it executes, so a later call finds nothing to run
        // again.
        if (releaseTask != null) {
            releaseTask.execute();
            session.releaseTask = null;
        }
        return;
      }
      case 19: {
        ScopeHolder scopeHolder = (ScopeHolder) this.receiver;
        ScopeHolder otherScopeHolder = (ScopeHolder) this.payload;
        // Both scopes are cancelled with no cause, the receiver's scope first.
        CoroutineScopeKt.cancel((TaskScope) scopeHolder.scope, null);
        CoroutineScopeKt.cancel((TaskScope) otherScopeHolder.scope, null);
        return;
      }
      case 20: {
        BlockingTask task = (BlockingTask) this.receiver;
        CountDownLatch doneSignal = (CountDownLatch) this.payload;
        try {
            task.run();
        } finally {
            // Counting down in finally releases threads waiting on the latch even when the task
            // throws; the exception still propagates.
            doneSignal.countDown();
        }
        return;
      }
      case 21: {
        Runnable runnable = (Runnable) this.receiver;
        TaskQueue queue = (TaskQueue) this.payload;
        try {
            runnable.run();
        } finally {
            // The queue is told the task is done even if it threw, so that notice is never
            // skipped.
            queue.onTaskDone();
        }
        return;
      }
      case 22: {
        ListBuilder plan = (ListBuilder) this.payload;
        ExportWorker worker = (ExportWorker) this.receiver;
        SessionHolder sessionHolder = worker.sessionHolder;
        // Merges the built item list, plus any non-null description or tags, into the session's
        // status tracker, then acts on the session state.
        EmptyPlaylist immutableTimeline = plan.build();
        ValuePair exportMetadata = worker.metadata;
        String description = (String) exportMetadata.first;
        String tags = (String) exportMetadata.second;
        ExportSession session = (ExportSession) sessionHolder.session;
        StatusTracker statusTracker = session.statusTracker;
        statusTracker.itemsBuilder.addAll(immutableTimeline);
        // A null description or tags leaves the tracker's earlier value in place.
        if (description != null) {
            statusTracker.description = description;
        }
        if (tags != null) {
            statusTracker.tags = tags;
        }
        session.pendingResult = null;
        switch (session.state) {
            case 1: {
                session.state = 2;
                ExportRequest request = session.request;
                request.getClass();
                Integer version = 2;
                int sizeHint = ItemLists.SIZE_HINT;
                ModificationMarker modificationMarker = new ModificationMarker(version);
                ExportRequest requestCopy = request.buildUpon();
                ItemList playlist = request.items;
                ArrayList list = new ArrayList();
                for (int i = 0; i < playlist.size(); i++) {
                    EmptyPlaylist timeline = ((EffectItem) playlist.get(i)).items;
                    ArrayList tracks = new ArrayList();
                    for (int j = 0; j < timeline.size; j++) {
                        VideoItem item = (VideoItem) timeline.get(j);
                        EffectedItem itemBuilder = item.buildUpon();
                        MediaSourceHolder source = item.source;
                        // Only the first item of each group gets its clipping start rebased
                        if (j == 0) {
                            ClippingBuilder clippingBuilder = source.clipping.buildUpon();
                            long start = source.clipping.start;
                            long absoluteStartUs =
                                TimeConverter.fromBaseUnit(TimeConverter.toBaseUnit(0L) + start);
                            Checks.checkArgument(absoluteStartUs >= 0L);
                            clippingBuilder.startPositionUs = absoluteStartUs;
                            ClippingConfig clippingConfiguration = new ClippingConfig(clippingBuilder);
                            MediaSourceBuilder sourceBuilder = source.buildUpon();
                            sourceBuilder.clipping = clippingConfiguration.build();
                            itemBuilder.source = sourceBuilder.build();
                        }
                        tracks.add(new VideoItem(itemBuilder));
                    }
                    EffectList effects = new EffectList(modificationMarker);
                    effects.itemsBuilder.addAll(tracks);
                    list.add(new EffectItem(effects));
                }
                requestCopy.setItems(list);
                requestCopy.build();
                session.controller.getClass();
                ExportController controller = session.controller;
                Checks.checkState(controller.state == 1);
                controller.state = 2;
                throw null;
            }
            case 2: {
                session.controller = null;
                session.state = 3;
                long referenceTime = ExportController.REFERENCE_TIME;
                throw null;
            }
            case 3: {
                session.state = 4;
                throw null;
            }
            case 5: {
                session.state = 6;
                ExportRequest request = session.request;
                request.getClass();
                VideoItem firstItem = (VideoItem) ((EffectItem) request.items.get(0)).items.get(0);
                throw null;
            }
            case 6: {
                // State 6 sets the status to 1 before finishing; each unlisted state finishes with
                // the status untouched.
                statusTracker.status = 1;
                ExportSession.finish(session);
                return;
            }
            default: {
                ExportSession.finish(session);
                return;
            }
        }
      }
      case 23: {
        ContextTracker contextTracker = (ContextTracker) this.receiver;
        Runnable task = (Runnable) this.payload;
        {
            // The thread-local flag marks that the task runs inside this tracker's call; remove()
            // in finally clears it even on failure, so a reused thread does not keep the flag.
            ThreadLocal threadLocal = contextTracker.insideCall;
            threadLocal.set(Boolean.TRUE);
            try {
                task.run();
            } finally {
                threadLocal.remove();
            }
        }
        return;
      }
      case 24: {
        FutureState result = (SettableResult) this.receiver;
        Future future = (PendingFuture) this.payload;
        // Cancellation is forwarded only when the result holds the cancelled marker, and it never
        // interrupts a future that is already running.
        boolean wasCancelled = result.value instanceof CancelledMarker;
        if (wasCancelled) {
            boolean mayInterruptIfRunning = false;
            future.cancel(mayInterruptIfRunning);
        }
        return;
      }
      case 25: {
        PlaybackController controller = (PlaybackController) this.receiver;
        PlayerHandle player = (PlayerHandle) this.payload;
        PlayerHandle referencePlayer = controller.currentPlayer;
        // Reference comparison: the change is handled only while this player is still the
        // controller's current one, so events from a replaced player are ignored.
        if (player == referencePlayer) {
            controller.onPlayerChanged();
        }
        return;
      }
      case 26: {
        RegisteredListener listener = (RegisteredListener) this.receiver;
        ListenerRegistryBase registry = (ListenerRegistry) this.payload;
        // The listener is dropped from both the parent's entries and this registry's own list.
        registry.parent.entries.remove(listener);
        registry.listeners.remove(listener);
        return;
      }
      case 27: {
        ScheduledTask task = (ScheduledTask) this.payload;
        TaskErrorHandler errorHandler = (TaskErrorHandler) this.receiver;
        // A null handler throws NullPointerException here, before the task runs.
        errorHandler.getClass();
        try {
            // Only Exception subclasses reach the handler; Errors propagate to the caller.
            task.run();
        } catch (Exception e) {
            errorHandler.onError(e);
        }
        return;
      }
      case 28: {
        PlayerCallback callback = (PlayerCallback) this.payload;
        PlayerEventRelay relay = (PlayerEventRelay) this.receiver;
        PlayerListenerAdapter adapter = relay.adapter;
        String tag = TimeConverter.TAG;
        // Forwards the callback to the player's callback target through the shared dispatcher.
        ListenerDispatch.dispatch(adapter.player.callbackTarget, callback);
        return;
      }
      default: {
        // Any kind other than 0–28 lands here.
        VideoDimensions videoSize = (VideoDimensions) this.payload;
        PlayerEventRelay relay = (PlayerEventRelay) this.receiver;
        PlayerListenerAdapter adapter = relay.adapter;
        String tag = TimeConverter.TAG;
        PlayerCore player = adapter.player;
        // The size is stored on the player before the event is queued under code 25, so listeners
        // that read the player see the new value.
        player.videoSize = videoSize;
        player.listeners.queueEvent(25, new VideoSizeEvent(videoSize));
        return;
      }
    }
  }
}
