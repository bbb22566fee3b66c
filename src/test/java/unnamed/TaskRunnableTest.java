/*
 * Exercises TaskRunnable, whose run method dispatches on the kind number given at construction and
 * applies the matching action to a receiver and a payload. The run helper builds and runs one
 * instance per call. Callbacks append what they receive to the got list, and each test checks
 * order, identity and the state left on receivers. Robolectric supplies the views, surfaces, main
 * looper and activity window.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.window.SplashScreenView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.facebook.react.bridge.ReactMarker;

import expo.modules.sqlite.SQLiteModule;
import expo.modules.sqlite.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<Object> got = new ArrayList<>();
    private final Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    private static void run(Object receiver, int kind, Object payload) {
        new TaskRunnable(receiver, kind, payload).run();
    }

    /**
     * Records every capture callback it receives, in order, to show which of two listener sets a
     * kind chose.
     */
    static class Rec implements ImageCapturedListener, ImageSavedListener {
        final List<Object> got = new ArrayList<>();
        public void onCaptured(CapturedImage image) { got.add(image); }
        public void onSaved(SaveResult result) { got.add(result); }
        public void onPostviewBitmap(Bitmap bitmap) { got.add(bitmap); }
        public void onError(CaptureError error) { got.add(error); }
    }

    @Test
    public void forwardsChangesAndCallbacks() {
        ChangeWrapper change = new ChangeWrapper();
        // Kinds 0, 3, 4, 5 and 6 each forward the payload unchanged to a callback reached from the
        // receiver; the final list checks both order and identity.
        run(new ChangeNotifier(got::add), 0, change);
        run((TypefaceRequest) got::add, 3, Typeface.DEFAULT);
        a sqliteChange = new a();
        run(new SQLiteModule(c -> { got.add(c); return Unit.INSTANCE; }), 4, sqliteChange);
        run((BitmapReceiver) got::add, 5, bitmap);
        DurationBudget budget = new DurationBudget(0L);
        budget.owner = new OutcomeSource(got::add);
        Outcome outcome = new Outcome();
        // Kind 6 forwards the outcome through the budget's owner.
        run(budget, 6, outcome);
        assertEquals(List.of(change, Typeface.DEFAULT, sqliteChange, bitmap, outcome), got);
    }

    @Test
    public void retriesVideoSetupUnlessCancelled() {
        VideoRecorder recorder = new VideoRecorder(Runnable::run);
        VideoSetupTask setup = new VideoSetupTask(recorder, "surface", "params");
        OutputOptions options = new OutputOptions();
        // Kind 1 applies the output options to the recorder through the setup task.
        run(new RetryHandle(setup), 1, options);
        assertSame(options, recorder.outputOptions);
        setup.canceled = true;
        // Once the setup is cancelled, kind 1 leaves the earlier options in place.
        run(new RetryHandle(setup), 1, new OutputOptions());
        assertSame(options, recorder.outputOptions);
    }

    @Test
    public void removesTheOverlayAndSplashViews() {
        FrameLayout parent = new FrameLayout(app);
        MountedView overlay = new MountedView(app);
        View splash = new View(app);
        parent.addView(overlay);
        parent.addView(splash);
        parent.addView(new View(app));
        MountedViewHolder holder = new MountedViewHolder(overlay, new ReactMarker.MarkerListener() { });
        // Kind 2 clears the holder's reference to the overlay.
        run(holder, 2, overlay);
        assertNull(holder.view);
        TaskSource exit = new TaskSource(new SplashHost(splash));
        run(exit, 8, null);
        // After the kind 8 exit, the parent is expected to hold two children with the splash view
        // at index 1, and the exit task to be complete.
        assertEquals(List.of(2, splash, true), List.of(parent.getChildCount(), parent.getChildAt(1), exit.task.isComplete()));
        SplashScreenView splashScreen = new SplashScreenView(app);
        // Kind 9 hides the splash screen view by setting it to GONE.
        run(new TaskSource(), 9, splashScreen);
        assertEquals(View.GONE, splashScreen.getVisibility());
    }

    @Test
    public void movesPlayersToTheNewSurfaceBeforeReleasingTheOld() {
        SurfaceTextureHolder holder = new SurfaceTextureHolder();
        PlayerCore player = new PlayerCore(Looper.getMainLooper());
        holder.callbacks.add(new PlayerListenerAdapter(player));
        holder.surfaceTexture = new SurfaceTexture(0);
        Surface old = holder.surface = new Surface(holder.surfaceTexture);
        SurfaceTexture texture = new SurfaceTexture(1);
        // Kind 7 installs the new texture, gives the player a surface on it and releases the old
        // surface, which is why that surface is no longer valid.
        run(holder, 7, texture);
        assertSame(texture, holder.surfaceTexture);
        assertSame(holder.surface, player.videoSurface);
        assertFalse(old.isValid());
    }

    @Test
    public void onlyDarkContentTurnsLightStatusBarsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowInsetsControllerCompat bars = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        InsetsHolder holder = new InsetsHolder(activity);
        // Kind 10 compares the style case-sensitively: only dark-content turns light status bars
        // on, and Dark-content turns them off.
        run(holder, 10, "dark-content");
        assertTrue(bars.isAppearanceLightStatusBars());
        run(holder, 10, "Dark-content");
        assertFalse(bars.isAppearanceLightStatusBars());
    }

    @Test
    public void sendsActivityEventsAndRemovesListeners() {
        ActivitySource source = new ActivitySource();
        EventSink sink = new EventSink();
        sink.listeners.add(got::add);
        // Kind 11 sends an activity event carrying the source to the sink held in the reference.
        run(source, 11, new AtomicReference<>(sink));
        assertSame(source, ((ActivityEvent) got.get(0)).source);
        ListenerShim shim = new ListenerShim();
        ShimListener listener = new ShimListener() { };
        shim.listeners.add(listener);
        // Kind 12 removes the listener from the shim.
        run(shim, 12, listener);
        ListenerRegistryBase root = new ListenerRegistryBase(null);
        ListenerRegistry registry = new ListenerRegistry(root);
        RegisteredListener registered = new RegisteredListener();
        root.entries.add(registered);
        registry.listeners.add(registered);
        // Kind 26 removes the registered listener from both the registry and its root's entries.
        run(registered, 26, registry);
        assertTrue(shim.listeners.isEmpty() && root.entries.isEmpty() && registry.listeners.isEmpty());
    }

    @Test
    public void deliversCaptureCallbacksToTheOneListenerSet() {
        Rec captured = new Rec();
        Rec saved = new Rec();
        CaptureError error = new CaptureError();
        // Kind 13 sends the error to the captured listener when that is the only set present.
        run(new CaptureCallbackHolder(captured, null), 13, error);
        // With both listener sets present, kind 13 throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> run(new CaptureCallbackHolder(captured, saved), 13, error));
        // Kind 14 delivers the postview bitmap to the saved listener even when both sets are
        // present.
        run(new CaptureCallbackHolder(captured, saved), 14, bitmap);
        CapturedImage image = new CapturedImage();
        // Kinds 15 and 16 deliver the image and the save result to the listener set that is
        // present.
        run(new CaptureCallbackHolder(captured, null), 15, image);
        SaveResult result = new SaveResult();
        run(new CaptureCallbackHolder(null, saved), 16, result);
        assertEquals(List.of(error, image), captured.got);
        assertEquals(List.of(bitmap, result), saved.got);
    }

    @Test
    public void completesTheFutureWithTheTaskAndForwardsCancellation() throws Exception {
        CompletableTask task = new CompletableTask();
        ResultCompleter completer = new ResultCompleter();
        // Kind 17 gets the task from the callable and completes the completer when that task
        // completes, so a result set afterwards still reaches it.
        run((Callable<Object>) () -> task, 17, completer);
        task.trySetResult("done");
        assertEquals("done", completer.get());
        SettableResult result = new SettableResult();
        result.value = new CancelledMarker();
        PendingFuture future = new PendingFuture();
        // Kind 24 cancels the future when the result holds a cancelled marker.
        run(result, 24, future);
        assertTrue(future.isCancelled());
    }

    @Test
    public void clearsOnlyTheClosedPendingSurfaceAndReleasesOnce() {
        SurfaceSession session = new SurfaceSession();
        SurfaceHandle pending = session.pendingSurface = new SurfaceHandle();
        session.releaseTask = () -> got.add("released");
        // Kind 18 ignores a handle other than the pending one: the pending surface stays and
        // nothing is released.
        run(session, 18, new SurfaceHandle());
        assertSame(pending, session.pendingSurface);
        // Closing the pending handle clears it and runs the release task once.
        run(session, 18, pending);
        assertNull(session.pendingSurface);
        assertEquals(List.of("released"), got);
    }

    @Test
    public void cancelsBothScopes() {
        Job job = JobKt.Job(null);
        Job oldJob = JobKt.Job(null);
        // Kind 19 cancels both the receiver's job and the payload's job.
        run(new ScopeHolder(new TaskScope(job)), 19, new ScopeHolder(new TaskScope(oldJob)));
        assertTrue(job.isCancelled() && oldJob.isCancelled());
    }

    @Test
    public void runsTasksThenSignals() {
        CountDownLatch latch = new CountDownLatch(1);
        // Kind 20 runs the task and then counts the latch down.
        run((BlockingTask) () -> got.add(0), 20, latch);
        TaskQueue queue = new TaskQueue(Runnable::run);
        // Even on a direct executor, the nested task runs only after the outer one finishes, so 1
        // is added before 2.
        queue.execute(() -> { queue.execute(() -> got.add(2)); got.add(1); });
        ContextTracker tracker = new ContextTracker();
        // Kind 23 runs the runnable while the tracker marks a call as in progress, and clears the
        // mark afterwards.
        run(tracker, 23, (Runnable) () -> got.add(tracker.insideCall.get()));
        Exception error = new Exception();
        // Kind 27 passes the exception thrown by the scheduled task to the error handler instead
        // of letting it escape.
        run((TaskErrorHandler) got::add, 27, (ScheduledTask) () -> { throw error; });
        assertEquals(List.of(0, 1, 2, true, error), got);
        assertEquals(0, latch.getCount());
        assertNull(tracker.insideCall.get());
    }

    @Test
    public void finishesTheExportKeepingNullMetadata() {
        TransformerBuilder builder = new TransformerBuilder(app);
        builder.listenerSet.add(new ExportSession.Listener() {
            public void onCompleted(ExportRequest request, String outputPath) { got.add("completed"); }
            public void onError(ExportRequest request, Exception error) { }
        });
        ExportSession session = builder.build();
        session.state = 6;
        session.statusTracker.tags = "old";
        // Kind 22 takes the description from the pair's first value, keeps the old tags because
        // the second value is null, sets status 1, notifies the completed listener and stores the
        // items builder.
        run(new ExportWorker(new SessionHolder(session), new ValuePair("desc", null)), 22, new ListBuilder().addAll(List.of("item")));
        StatusTracker tracker = session.statusTracker;
        assertEquals("desc old 1 [completed]", tracker.description + " " + tracker.tags + " " + tracker.status + " " + got);
        assertEquals(List.of("item"), tracker.itemsBuilder.build());
    }

    @Test
    public void followsOnlyTheCurrentPlayer() {
        PlaybackController controller = new PlaybackController() {
            public void onPlayerChanged() { got.add("changed"); }
        };
        controller.currentPlayer = new PlayerHandle();
        // Kind 25 ignores a player other than the current one and notifies only for the current
        // player.
        run(controller, 25, new PlayerHandle());
        run(controller, 25, controller.currentPlayer);
        assertEquals(List.of("changed"), got);
    }

    @Test
    public void relaysPlayerCallbacksAndVideoSize() {
        PlayerCore player = new PlayerCore(Looper.getMainLooper());
        player.listeners.add(got::add);
        PlayerEventRelay relay = new PlayerEventRelay(new PlayerListenerAdapter(player));
        // Kind 28 runs the callback right away.
        run(relay, 28, (PlayerCallback) () -> got.add("callback"));
        VideoDimensions size = new VideoDimensions();
        run(relay, 29, size);
        // Kind 29 stores the size at once, but listeners hear of it only after the main looper
        // runs its posted work.
        assertSame(size, player.videoSize);
        assertEquals(List.of("callback"), got);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("callback", size), got);
    }
}
