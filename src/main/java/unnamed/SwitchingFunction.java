/*
 * Wraps many unrelated one-argument callbacks in a single Function1, with caseIndex choosing the
 * branch and captured holding the object that branch works on. A caller builds it with an index
 * and a matching captured value. Each invoke call then casts captured and p1 to the types that
 * case needs, and either returns a computed value or returns Unit.INSTANCE after a side effect.
 * Branches include turning media-store cursor rows into asset metadata, shutting down a recomposer
 * after a failure, pager and rotation drawing, resuming a React host after its instance task, and
 * filtering camera capture results. Apart from what captured and p1 reach, the branches share no
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.hardware.camera2.CaptureResult;
import android.net.Uri;
import android.view.MotionEvent;

import androidx.core.database.CursorKt;

import com.facebook.react.animated.NativeAnimatedModule;
import com.facebook.react.bridge.ReadableArrayBuilder;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.inspector.FrameTimingSequence;
import com.facebook.react.fabric.mounting.MountItemDispatcher;
import com.facebook.react.fabric.mounting.mountitems.DispatchCommandMountItem;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactHostInspectorTarget;
import com.swmansion.reanimated.NativeProxy;

import expo.modules.medialibrary.next.objects.query.Query;
import expo.modules.medialibrary.next.objects.wrappers.MediaType;
import expo.modules.medialibrary.next.records.AssetMetadata;
import expo.modules.medialibrary.next.records.Shape;
import expo.modules.ui.RNHostView;
import expo.modules.video.VideoView;

import io.github.expo.modules.v2.types.TypeDescriptor;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

/**
 * One Function1 whose behaviour is picked by caseIndex. captured is cast to the type each case
 * expects, so pairing an index with the wrong captured value fails with ClassCastException on
 * invoke.
 */
public final class SwitchingFunction implements Function1 {
    /**
     * Set once by a constructor, and its required type depends on caseIndex: an AssetColumnIndices
     * for case 20, or a Map of allowed values for indices that reach the default branch.
     */
    public final Object captured;
    /**
     * Chooses the branch in invoke. Any index without its own case label, listed or not, falls to
     * the default camera-result check.
     */
    public final int caseIndex;

    /**
     * Every branch returns. Cases that only have a side effect return Unit.INSTANCE, so a caller
     * that needs a real value must pair the index with a value-returning case.
     */
    @Override
    public final Object invoke(Object p1) {
        // Only case 23 reads this. It stays false unless a dev support object is present and
        // reports itself active.
        boolean devSupportActive = false;
        // Stays null unless case 24 sets it. In case 23 it is the null returned when dev support
        // is active.
        Object returnValue = null;
        switch (this.caseIndex) {
            case 20: {
                // Reads the row the cursor is on. The duration and favorite columns may have a
                // null index, and then those fields are null rather than read. The other nullable
                // columns use the OrNull readers, so an SQL NULL becomes null instead of 0.
                AssetColumnIndices indices = (AssetColumnIndices) this.captured;
                return new AssetRow(((Cursor) p1).getLong(indices.idColumn), ((Cursor) p1).getString(indices.displayNameColumn), ((Cursor) p1).getString(indices.mimeTypeColumn), CursorKt.getLongOrNull((Cursor) p1, indices.dateTakenColumn), CursorKt.getLongOrNull((Cursor) p1, indices.dateModifiedColumn), CursorKt.getIntOrNull((Cursor) p1, indices.widthColumn), CursorKt.getIntOrNull((Cursor) p1, indices.heightColumn), CursorKt.getIntOrNull((Cursor) p1, indices.orientationColumn), indices.durationColumn != null ? CursorKt.getLongOrNull((Cursor) p1, indices.durationColumn.intValue()) : null, CursorKt.getIntOrNull((Cursor) p1, indices.mediaTypeColumn), indices.favoriteColumn != null ? CursorKt.getIntOrNull((Cursor) p1, indices.favoriteColumn.intValue()) : null);
            }
            case 8: {
                FilterTarget target = (FilterTarget) this.captured;
                // Applies the predicate passed as p1 to the captured target.
                Boolean bool = (Boolean) ((Function1) p1).invoke(target);
                // Unboxing here throws NullPointerException at once if the predicate returned
                // null, instead of passing the null on.
                bool.booleanValue();
                return bool;
            }
            case 21: {
                Query query = (Query) this.captured;
                AssetRow row = (AssetRow) p1;
                // Throws NullPointerException if that field is null, before any conversion runs.
                query.d.getClass();
                // May return null, and then the raw row width and height are used below.
                Shape shape = AssetConversions.toShape(row.width, row.height, row.orientation);
                Uri uri = AssetUris.buildUri(row.id, row.mediaType);
                Integer mediaTypeCode = row.mediaType;
                MediaType mediaType = null;
                if (mediaTypeCode != null) {
                    // 1 = image, 2 = audio, 3 = video
                    switch (mediaTypeCode.intValue()) {
                        case 1:
                            mediaType = MediaType.IMAGE;
                            break;
                        case 2:
                            mediaType = MediaType.AUDIO;
                            break;
                        case 3:
                            mediaType = MediaType.VIDEO;
                            break;
                        default:
                            mediaType = MediaType.UNKNOWN;
                            break;
                    }
                }
                // Covers a null media type code, which skips the switch above.
                if (mediaType == null) {
                    mediaType = MediaType.UNKNOWN;
                }
                // Note the argument order: height comes before width. Both are taken from shape
                // when one was built, and otherwise from the row.
                return new AssetMetadata(uri, AssetConversions.toCreationTime(row.dateTaken), AssetConversions.toDuration(row.duration), row.mimeType, shape != null ? Integer.valueOf(shape.getHeight()) : row.height, shape != null ? Integer.valueOf(shape.getWidth()) : row.width, mediaType, AssetConversions.toModificationTime(row.dateModified), AssetConversions.isFavorite(row.favorite), row.displayName);
            }
            case 25: {
                // Forwards each batch of frame timings to the inspector target.
                FrameTimingSequence timings = (FrameTimingSequence) p1;
                ((ReactHostInspectorTarget) this.captured).recordFrameTimings(timings);
                return Unit.INSTANCE;
            }
            case 17: {
                ((EventBuffer) this.captured).events.addLast(p1);
                return Unit.INSTANCE;
            }
            case 12: {
                RangeSelection selection = (RangeSelection) this.captured;
                IndexRange range = (IndexRange) p1;
                // Keeps the current anchor and moves the other end of the selection to the range
                // passed in.
                selection.select(selection.anchor, range);
                return Unit.INSTANCE;
            }
            case 28: {
                OwnerRegistry registry = (OwnerRegistry) this.captured;
                RegisteredOwner owner = (RegisteredOwner) p1;
                // Hands the given owner back to the registry.
                registry.release(owner);
                return Unit.INSTANCE;
            }
            case 27: {
                RecomposerCore recomposer = (RecomposerCore) this.captured;
                Throwable failure = (Throwable) p1;
                // Wrapping failure as the cause keeps the original failure reachable from the
                // cancellation, whether it goes to the job or into closeCause.
                CancellationException cancellationException = new CancellationException("Recomposer effect job completed");
                cancellationException.initCause(failure);
                // Holding stateLock makes the read of effectJob and the updates to state,
                // workContinuation and closeCause happen as one step.
                synchronized (recomposer.stateLock) {
                    EffectJob effectJob = recomposer.effectJob;
                    if (effectJob != null) {
                        // compareAndSet from null moves the state only if none has been set yet,
                        // so an earlier state is kept.
                        recomposer.state.compareAndSet(null, RecomposerState.ShuttingDown);
                        effectJob.cancel(cancellationException);
                        recomposer.workContinuation = null;
                        // Handler case 21 gets the recomposer and the original failure, so the
                        // shutdown can finish once the cancelled job completes.
                        effectJob.invokeOnCompletion(new SwitchingHandler(recomposer, 21, failure));
                    } else {
                        // With no job to cancel, the cancellation becomes the close cause at once
                        // and the state goes straight to ShutDown.
                        recomposer.closeCause = cancellationException;
                        recomposer.state.compareAndSet(null, RecomposerState.ShutDown);
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: {
                ResultHolder holder = (ResultHolder) this.captured;
                Void ignored = (Void) p1;
                // Ignores the argument and returns whatever result the holder stores.
                return holder.result;
            }
            case 1: {
                DrawReceiver drawReceiver = (DrawReceiver) this.captured;
                ((TriggerEvent) p1).getClass();
                drawReceiver.drawContent();
                return Unit.INSTANCE;
            }
            case 2: {
                IntMapper mapper = (IntMapper) this.captured;
                Integer key = (Integer) p1;
                // Looks the key up through the captured mapper.
                return mapper.map(key);
            }
            default: {
                Map allowedValues = (Map) this.captured;
                CaptureSnapshot snapshot = (CaptureSnapshot) p1;
                // Every key must map to one of its allowed values
                Iterator iterator = allowedValues.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    CaptureResult.Key key = (CaptureResult.Key) entry.getKey();
                    List value = (List) entry.getValue();
                    Object actual = snapshot.values.get(key);
                    // contains compares with equals, so boxed values match by value and not by
                    // identity.
                    if (!CollectionsKt.contains((Iterable) value, actual)) {
                        return false;
                    }
                }
                return true;
            }
            case 3: {
                ManagedDialog dialog = (ManagedDialog) this.captured;
                EffectScope lifecycleOwner = (EffectScope) p1;
                // Shows the dialog at once and returns a SwitchingEffect of case 15 that holds the
                // same dialog.
                dialog.show();
                return new SwitchingEffect(15, dialog);
            }
            case 15: {
                VideoView videoView = (VideoView) this.captured;
                Reference reference = (WeakReference) p1;
                // True for any reference that does not point to this view, including a cleared one
                // whose get() gives null, so it can serve as a keep-if filter that drops only this
                // view.
                return !Intrinsics.areEqual(reference.get(), videoView);
            }
            case 4: {
                MountItemDispatcher mountItemDispatcher = (MountItemDispatcher) this.captured;
                // Passes the command mount item to the dispatcher's static helper together with
                // the dispatcher.
                return MountItemDispatcher.a(mountItemDispatcher, (DispatchCommandMountItem) p1);
            }
            case 6: {
                // Passes the captured set and the array builder to the module's static helper.
                return NativeAnimatedModule.a((HashSet) this.captured, (ReadableArrayBuilder) p1);
            }
            case 18: {
                WorkBuffer workBuffer = (WorkBuffer) this.captured;
                // Adds each item at the tail of the captured buffer.
                workBuffer.items.addLast(p1);
                return Unit.INSTANCE;
            }
            case 13: {
                PageDragHandler dragHandler = (PageDragHandler) this.captured;
                float floatValue = ((Float) p1).floatValue();
                PagerScrollState pagerState = dragHandler.pagerState;
                // Divides the drag offset by the page size and rounds to the nearest whole page.
                // For example, 450 over a size of 300 is 1.5, which roundToInt makes 2. A page
                // size of 0 gives a delta of 0 instead of a division by zero.
                int delta = MathKt.roundToInt(pagerState.getPageSize() != 0 ? floatValue / pagerState.getPageSize() : 0.0f);
                // Adds the delta to the current page and clamps the sum with coercePage before
                // storing it as the target page.
                int page = pagerState.coercePage(((MutableIntHolder) pagerState.pageSource.current).getValue() + delta);
                pagerState.targetPage.setValue(page);
                return Unit.INSTANCE;
            }
            case 19: {
                RotationState rotationState = (RotationState) this.captured;
                DrawReceiver drawReceiver = (DrawReceiver) p1;
                float progress = rotationState.getProgress();
                // Up to a progress of 1 the content is drawn without rotation.
                if (progress <= 1.0f) {
                    drawReceiver.drawContent();
                    return Unit.INSTANCE;
                }
                // Above 1, the excess maps to a negative angle: a progress of 1.5 gives -90
                // degrees and 2.0 gives -180.
                float degrees = -((progress - 1.0f) * 180.0f);
                long center = drawReceiver.scope.getCenter();
                DrawingContext drawingContext = drawReceiver.scope.drawingContext;
                // The size is read before the transform so the finally block can pass it to the
                // restore step.
                long size = drawingContext.getSize();
                // The canvas is saved before rotating, and the finally block calls
                // DrawingRestorer.restore even if drawContent throws.
                drawingContext.getCanvas().save();
                try {
                    drawingContext.transform.rotate(center, degrees);
                    drawReceiver.drawContent();
                    return Unit.INSTANCE;
                } finally {
                    DrawingRestorer.restore(drawingContext, size);
                }
            }
            case 16: {
                CallbackProvider callbackProvider = (CallbackProvider) this.captured;
                ((MotionEventCallback) callbackProvider.getCallback()).invoke((MotionEvent) p1);
                return Unit.INSTANCE;
            }
            case 10: {
                IntHolder intHolder = (IntHolder) this.captured;
                // For example, a packed value of 0x0000000500000003 stores 5.
                long packed = ((PackedIntPair) p1).packedValue;
                // The upper 32 bits hold the first component
                ((MutableIntHolder) intHolder).setValue((int) (packed >> 32));
                return Unit.INSTANCE;
            }
            case 9: {
                TypeEntry entry = (TypeEntry) this.captured;
                TypeEntry other = (TypeEntry) p1;
                TypeDescriptor.Parametrized parametrized = TypeEntry.TYPE_DESCRIPTOR;
                // Compares by reference, not with equals.
                return other == entry;
            }
            case 22: {
                // Delegates to the host view's static helper with the state and the context passed
                // in.
                return RNHostView.p((HostViewState) this.captured, (Context) p1);
            }
            case 7: {
                // Hands the function to the proxy's static helper.
                return NativeProxy.f((NativeProxy) this.captured, (Function0) p1);
            }
            case 14: {
                byte[] content = (byte[]) this.captured;
                byte[] arrayContentToFind = (byte[]) p1;
                // Throws NullPointerException on a null pattern before the search starts.
                arrayContentToFind.getClass();
                // True when the pattern occurs anywhere in the captured content.
                return ByteArrays.indexOf(content, arrayContentToFind) >= 0;
            }
            case 23: {
                ReactHostDelegate delegate = (ReactHostDelegate) this.captured;
                ModuleProvider provider = (ModuleProvider) p1;
                Context context = delegate.context;
                ReactHostHandle reactHost = delegate.getReactHost();
                Context applicationContext = context.getApplicationContext();
                HostDevSupport devSupport = ((ReactHostImpl) reactHost).f;
                if (devSupport != null) {
                    devSupportActive = devSupport.isActive();
                }
                // A ContextualModuleProvider around p1 and the application context is built only
                // when dev support is missing or inactive, so the flag it receives is false. When
                // dev support is active the result is null.
                return !devSupportActive ? new ContextualModuleProvider(provider, applicationContext, devSupportActive) : returnValue;
            }
            case 5: {
                CompletionHandler handler = (CompletionHandler) this.captured;
                Throwable failure = (Throwable) p1;
                // failure is ignored, so the handler completes with null whether or not a Throwable was
                // passed.
                handler.complete(null);
                return Unit.INSTANCE;
            }
            case 11: {
                ((EventSink) this.captured).send((SinkEvent) p1);
                return Boolean.TRUE;
            }
            case 24: {
                ReactHostImpl host = (ReactHostImpl) this.captured;
                TaskResult task = (TaskResult) p1;
                // A failed task is handed to the host executor as runnable case 26 together with
                // the task, and this call returns Unit.
                if (task.isFailed()) {
                    host.e.execute(new SwitchingRunnable(host, 26, task));
                    returnValue = Unit.INSTANCE;
                } else {
                    Object result = task.getResult();
                    // Only a non-null result from a successful task sets returnValue. A null
                    // result is reported with Failures.illegalState instead.
                    if (result != null) {
                        InstanceStartResult startResult = (InstanceStartResult) result;
                        HostContext hostContext = startResult.context;
                        boolean resumeOnStart = startResult.resumeOnStart;
                        LifecycleStateHolder stateHolder = host.o;
                        LifecycleState currentState = stateHolder.state;
                        StateLogger logger = stateHolder.logger;
                        LifecycleState state = LifecycleState.RESUMED;
                        // devSupportActive is never set in this case, so this reduces to resumeOnStart and not
                        // yet RESUMED. That branch resumes only if the state, read again, is still
                        // not RESUMED, and then records RESUMED. The other branch calls
                        // onHostResume only when the state already is RESUMED, and leaves the
                        // state unchanged.
                        if (resumeOnStart && (currentState == state ? false : !devSupportActive)) {
                            Activity activity = host.b();
                            if (stateHolder.state != state) {
                                logger.log("ReactContext.onHostResume()", null);
                                hostContext.onHostResume(activity);
                                stateHolder.state = state;
                            }
                        } else {
                            Activity activity = host.b();
                            if (stateHolder.state == state) {
                                logger.log("ReactContext.onHostResume()", null);
                                hostContext.onHostResume(activity);
                            }
                        }
                        host.n.log("getOrCreateReactInstanceTask()", "Executing ReactInstanceEventListeners");
                        // Tracks the host context once for each listener in each group, so the
                        // number of track calls equals the total number of listeners.
                        for (ListenerGroup group : host.r) {
                            Iterator iterator = group.listeners.iterator();
                            while (iterator.hasNext()) {
                                ((InstanceEventListener) iterator.next()).getClass();
                                ContextTracker.get().track(hostContext);
                            }
                        }
                        returnValue = Unit.INSTANCE;
                    } else {
                        Failures.illegalState("Required value was null.");
                    }
                }
                return returnValue;
            }
            case 26: {
                ((ValueReceiver) this.captured).receive(p1);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The index and captured value must match one case's expected types, because nothing is
     * checked until invoke.
     */
    public SwitchingFunction(int caseIndex, Object captured) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    /**
     * Sets the same two fields as the other constructor, with captured passed first.
     */
    public SwitchingFunction(Object captured, int caseIndex, Object unused) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }
}
