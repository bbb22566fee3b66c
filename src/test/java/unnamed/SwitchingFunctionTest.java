/*
 * Drives each branch of SwitchingFunction, which picks its behaviour from a case index given at
 * construction and applies it to a captured object and the argument passed to invoke. The helper f
 * builds a new instance for every call, so nothing carries over between cases except the objects
 * passed in. Each test sets up the captured object and argument its branch expects, runs it once
 * or twice, and checks side effects or the returned value. The class runs under Robolectric so
 * that dialogs, cursors, canvases and the application context work.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CaptureResult;
import android.view.MotionEvent;

import com.facebook.react.bridge.ReadableArrayBuilder;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.inspector.FrameTimingSequence;
import com.facebook.react.fabric.mounting.MountItemDispatcher;
import com.facebook.react.fabric.mounting.mountitems.DispatchCommandMountItem;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactHostInspectorTarget;
import com.swmansion.reanimated.NativeProxy;

import expo.modules.medialibrary.next.objects.query.Query;
import expo.modules.medialibrary.next.records.AssetMetadata;
import expo.modules.ui.RNHostView;
import expo.modules.video.VideoView;

import java.lang.ref.WeakReference;
import java.util.*;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SwitchingFunctionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call makes a fresh SwitchingFunction, so two calls with the same index share only the
     * objects handed to them.
     */
    private static Object f(int caseIndex, Object captured, Object arg) {
        return new SwitchingFunction(caseIndex, captured).invoke(arg);
    }

    @Test
    public void resultHolder() {
        ResultHolder holder = new ResultHolder("e");
        holder.result = 7;
        // Case 0 returns whatever the holder's result field holds.
        assertEquals(7, f(0, holder, null));
    }

    @Test
    public void drawContent() {
        int[] drawn = {0};
        // Case 1 runs the receiver's draw callback exactly once for one trigger event.
        f(1, new DrawReceiver(null, () -> drawn[0]++), new TriggerEvent());
        assertEquals(1, drawn[0]);
    }

    @Test
    public void intMapper() {
        IntMapper mapper = new IntMapper();
        mapper.values.put(3, "c");
        // Case 2 looks the argument up in the mapper's values map.
        assertEquals("c", f(2, mapper, 3));
    }

    @Test
    public void dialogEffect() {
        ManagedDialog dialog = new ManagedDialog(app);
        // Case 3 shows the dialog right away and returns an effect; disposing that effect
        // dismisses the dialog.
        SwitchingEffect effect = (SwitchingEffect) f(3, dialog, new EffectScope());
        assertTrue(dialog.isShowing());
        effect.dispose();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fabricCommand() {
        MountItemDispatcher dispatcher = new MountItemDispatcher();
        DispatchCommandMountItem item = new DispatchCommandMountItem();
        // Case 4 hands the mount item to the dispatcher, which records it.
        f(4, dispatcher, item);
        assertEquals(List.of(item), dispatcher.dispatchedCommands);
    }

    @Test
    public void completionHandler() {
        CompletionHandler handler = new CompletionHandler();
        // Case 5 completes the task successfully even though it is given an exception.
        f(5, handler, new RuntimeException());
        assertTrue(handler.task.isComplete() && handler.task.getException() == null);
    }

    @Test
    public void animatedTags() {
        ReadableArrayBuilder builder = new ReadableArrayBuilder();
        // Case 6 copies the tags in the captured set into the array builder.
        f(6, new HashSet<>(List.of(5)), builder);
        assertEquals(List.of(5), builder.values);
    }

    @Test
    public void reanimatedCall() {
        // Case 7 calls the function and returns its result.
        assertEquals("ran", f(7, new NativeProxy(), (Function0) () -> "ran"));
    }

    @Test
    public void filterTarget() {
        FilterTarget target = new FilterTarget();
        // Case 8 applies the predicate to the captured target and returns its answer.
        assertEquals(true, f(8, target, (Function1) t -> t == target));
    }

    @Test
    public void typeEquality() {
        TypeEntry entry = new TypeEntry();
        assertEquals(true, f(9, entry, entry));
        // Case 9 compares the argument with the captured entry; a separate instance gives false.
        assertEquals(false, f(9, entry, new TypeEntry()));
    }

    @Test
    public void packedIntPair() {
        MutableIntHolder holder = new MutableIntHolder(0);
        // The long packs -7 into its upper 32 bits and 9 into its lower 32 bits; case 10 stores
        // the upper half, -7, in the holder.
        f(10, holder, new PackedIntPair((-7L << 32) | 9));
        assertEquals(-7, holder.getValue());
    }

    @Test
    public void eventSink() {
        EventSink sink = new EventSink();
        List<Object> sent = new ArrayList<>();
        sink.listeners.add(sent::add);
        // Case 11 sends the event to each sink listener and returns true.
        assertEquals(true, f(11, sink, new SinkEvent()));
        assertEquals(1, sent.size());
    }

    @Test
    public void rangeSelection() {
        RangeSelection selection = new RangeSelection();
        selection.anchor = 4;
        IndexRange range = new IndexRange(1, 6);
        f(12, selection, range);
        // Case 12 replaces the range but leaves the anchor at 4.
        assertTrue(selection.anchor == 4 && selection.range == range);
    }

    @Test
    public void pagerDrag() {
        PagerScrollState pager = new PagerScrollState(new PageSource(new MutableIntHolder(1)), 5, 400);
        // Case 13: with 400 as the state's third argument, a drag of 620 from page 1 is expected
        // to target page 3 of 5.
        f(13, new PageDragHandler(pager), 620f);
        assertEquals(3, pager.targetPage.getValue());
        pager = new PagerScrollState(new PageSource(new MutableIntHolder(1)), 5, 0);
        // With 0 as the third argument, the same drag leaves the target at the current page, 1.
        f(13, new PageDragHandler(pager), 620f);
        assertEquals(1, pager.targetPage.getValue());
    }

    @Test
    public void byteArrays() {
        byte[] content = {1, 2, 3, 4};
        // Case 14 returns true when {3, 4} appears in the content; {4, 5} runs past the end and
        // gives false.
        assertEquals(true, f(14, content, new byte[]{3, 4}));
        assertEquals(false, f(14, content, new byte[]{4, 5}));
    }

    @Test
    public void videoViewFilter() {
        VideoView view = new VideoView();
        // Case 15 keeps references to other views and rejects the one that points at the captured
        // view.
        assertEquals(false, f(15, view, new WeakReference<>(view)));
        assertEquals(true, f(15, view, new WeakReference<>(new VideoView())));
    }

    @Test
    public void motionEvent() {
        MotionEvent[] seen = {null};
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 2, 0);
        // Case 16 passes the same MotionEvent instance on to the callback.
        f(16, new CallbackProvider(e -> seen[0] = e), event);
        assertSame(event, seen[0]);
    }

    @Test
    public void eventAndWorkBuffers() {
        EventBuffer events = new EventBuffer();
        WorkBuffer work = new WorkBuffer();
        f(17, events, "e");
        f(18, work, "w");
        // Cases 17 and 18 push onto each buffer's stack, so a pop returns the value just pushed.
        assertEquals(List.of("e", "w"), List.of(events.events.pop(), work.items.pop()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rotateWhileDrawing() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888));
        // The canvas is 100 by 60, and the packed size matches it.
        DrawScope scope = new DrawScope(new DrawingContext(canvas, DrawingContext.pack(100, 60)));
        float[] point = {60, 30};
        // Each draw maps the same point array in place through the canvas matrix as it stands
        // during drawing, so the second run transforms the result of the first.
        f(19, new RotationState(1.5f), new DrawReceiver(scope, () -> canvas.getMatrix().mapPoints(point)));
        f(19, new RotationState(1f), new DrawReceiver(scope, () -> canvas.getMatrix().mapPoints(point)));
        assertArrayEquals(new float[]{50, 20}, point, 0.01f);
        // A save count of 1 shows that each case 19 run restored the canvas after its rotation.
        assertEquals(1, canvas.getSaveCount());
    }

    @Test
    public void cursorToAssetRow() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_display_name", "mime_type", "datetaken", "date_modified", "width", "height", "orientation", "duration", "media_type"});
        // date_modified is null, and the cursor has no favourite column.
        cursor.addRow(new Object[]{5, "a.mp4", "video/mp4", 1000L, null, 1920, 1080, 90, 1500L, 3});
        cursor.moveToFirst();
        AssetRow row = (AssetRow) f(20, new AssetColumnIndices(cursor), cursor);
        // Case 20 reads the row through the column indices: the null date_modified stays null and
        // the missing favourite becomes null.
        assertEquals("5 a.mp4 null 1080 1500 null", row.id + " " + row.displayName + " " + row.dateModified + " " + row.height + " " + row.duration + " " + row.favorite);
    }

    @Test
    public void assetRowToMetadata() {
        Query query = new Query(app.getContentResolver());
        // Arguments in order: id, name, MIME type, date taken, date modified, width, height,
        // orientation, duration, media type, favourite.
        AssetMetadata video = (AssetMetadata) f(21, query, new AssetRow(5, "a", "video/mp4", 1000L, 2L, 1920, 1080, 90, 1500L, 3, 1));
        // Case 21 builds a video content URI from id 5 and turns 1500 ms into 1.5 seconds, 2 into
        // 2000 for the modification time and favourite 1 into true; orientation 90 swaps width and
        // height, so height becomes 1920.
        assertEquals("content://media/external/video/media/5 1.5 1920 VIDEO 2000 true", video.uri + " " + video.duration + " " + video.height + " " + video.mediaType + " " + video.modificationTime + " " + video.isFavorite);
        AssetMetadata bare = (AssetMetadata) f(21, query, new AssetRow(6, "b", null, null, null, null, 40, null, null, null, null));
        // With most fields null, width stays null, height 40 is kept because no orientation swaps
        // it, the media type is UNKNOWN and favourite is false.
        assertEquals("null 40 UNKNOWN false", bare.width + " " + bare.height + " " + bare.mediaType + " " + bare.isFavorite);
    }

    @Test
    public void hostViewState() {
        HostViewState state = new HostViewState();
        state.layoutRoot = true;
        // Case 22 builds a host view on the given context and copies the state's layoutRoot flag
        // onto it.
        RNHostView view = (RNHostView) f(22, state, app);
        assertTrue(view.layoutRoot && view.context == app);
    }

    @Test
    public void reactHostWrapper() {
        ReactHostImpl host = new ReactHostImpl(Runnable::run);
        ReactHostDelegate delegate = new ReactHostDelegate(app, host);
        ModuleProvider provider = new ModuleProvider();
        // Case 23 wraps the provider together with the delegate's application context.
        ContextualModuleProvider wrapped = (ContextualModuleProvider) f(23, delegate, provider);
        assertTrue(wrapped.provider == provider && wrapped.applicationContext == app);
        host.f = new HostDevSupport(true);
        // Once the host's field f is set to a HostDevSupport made with true, case 23 returns null
        // instead.
        assertNull(f(23, delegate, provider));
    }

    @Test
    public void reactHostInstanceContinuation() {
        ReactHostImpl host = new ReactHostImpl(Runnable::run);
        host.r.add(new ListenerGroup());
        host.r.get(0).listeners.addAll(List.of(new InstanceEventListener() {}, new InstanceEventListener() {}));
        HostContext context = new HostContext();
        TaskResult task = new TaskResult();
        // A completed start result carrying the context and true.
        task.trySetResult(new InstanceStartResult(context, true));
        int tracked = ContextTracker.get().trackCount;
        // On success, case 24 moves both the context and the host's o state to RESUMED; with two
        // listeners registered, the tracker count is expected to rise by two.
        f(24, host, task);
        assertTrue(context.lifecycleState == LifecycleState.RESUMED && host.o.state == LifecycleState.RESUMED);
        assertEquals(tracked + 2, ContextTracker.get().trackCount);
        TaskResult failed = new TaskResult();
        failed.trySetException(new Exception());
        f(24, host, failed);
        // A failed task is recorded in the host's failed starts instead.
        assertEquals(List.of(failed), host.failedStarts);
    }

    @Test
    public void frameTimings() {
        ReactHostInspectorTarget target = new ReactHostInspectorTarget();
        FrameTimingSequence sequence = new FrameTimingSequence();
        // Case 25 records the timing sequence on the target.
        f(25, target, sequence);
        assertEquals(List.of(sequence), target.recorded);
    }

    @Test
    public void valueReceiver() {
        Object[] got = {null};
        // Case 26 passes the argument to the receiver.
        f(26, (ValueReceiver) v -> got[0] = v, "v");
        assertEquals("v", got[0]);
    }

    @Test
    public void recomposerShutdown() {
        RecomposerCore withJob = new RecomposerCore();
        withJob.effectJob = new EffectJob();
        withJob.workContinuation = "work";
        Throwable failure = new RuntimeException();
        // With an effect job present, case 27 stores the failure itself as the close cause and
        // clears the work continuation.
        f(27, withJob, failure);
        assertTrue(withJob.closeCause == failure && withJob.workContinuation == null);
        RecomposerCore bare = new RecomposerCore();
        // Without a job, the failure is wrapped in a CancellationException as the close cause;
        // both cores end in ShutDown.
        f(27, bare, failure);
        assertTrue(bare.closeCause instanceof CancellationException && bare.closeCause.getCause() == failure);
        assertEquals(List.of(RecomposerState.ShutDown, RecomposerState.ShutDown), List.of(withJob.state.get(), bare.state.get()));
    }

    @Test
    public void ownerRegistry() {
        OwnerRegistry registry = new OwnerRegistry();
        RegisteredOwner owner = new RegisteredOwner();
        registry.owners.add(owner);
        // Case 28 removes the owner from the registry.
        f(28, registry, owner);
        assertTrue(registry.owners.isEmpty());
    }

    @Test
    public void defaultCaptureResultCheck() {
        CaptureSnapshot snapshot = new CaptureSnapshot(Map.of(CaptureResult.CONTROL_AE_STATE, 2));
        // Index 99 and index 29 are expected to behave alike: true when the snapshot's AE state 2
        // is among the allowed values for that key, false otherwise.
        assertEquals(true, f(99, Map.of(CaptureResult.CONTROL_AE_STATE, List.of(2, 4)), snapshot));
        assertEquals(false, f(29, Map.of(CaptureResult.CONTROL_AE_STATE, List.of(4)), snapshot));
    }
}
