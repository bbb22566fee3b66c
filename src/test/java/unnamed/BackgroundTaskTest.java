/*
 * Robolectric tests for BackgroundTask, a Runnable whose constructor arguments and, in most tests,
 * a trailing int pick the job it runs. The jobs include toggling work proxies, snapping an app
 * bar, fetching over HTTP, opening a map, reporting work results, posting a reply, storing a
 * channel value, completing a task, handling push messages and stamping a scan event. Each test
 * calls run() on the test thread, then calls idle() when the job posts work to the main looper.
 * The export and cancel tests drive a media editor module through an Expo ModuleHolder, pumping
 * the looper while they wait on its promises.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Consumer;
import androidx.work.impl.background.systemalarm.ConstraintProxy;

import com.google.android.material.appbar.AppBarLayout;
import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.DataMessage;
import com.sun.net.httpserver.HttpServer;

import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.ModuleHolder;
import expo.modules.kotlin.Promise;
import expo.modules.kotlin.exception.CodedException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    /**
     * Set again before every test, so no test depends on application state left by another.
     */
    private Application app;

    /**
     * Records the last resolve or reject call. value starts as "unset" so that resolve(null) can
     * be told apart from a promise that was never resolved.
     */
    static final class RecordingPromise implements Promise {
        Object value = "unset";
        String code;
        String message;

        @Override
        public void resolve(Object value) {
            this.value = value;
        }

        @Override
        public void reject(String code, String message, Throwable cause) {
            this.code = code;
            this.message = message;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every task queued on the main looper, which is where the jobs post their replies and
     * where the module's work runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void togglesEachProxyFromItsExtraAndFinishesTheBroadcast() {
        List<BroadcastReceiver.PendingResult> pending = new ArrayList<>();
        // goAsync keeps the broadcast open, so the test can check that BackgroundTask finishes it.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                pending.add(goAsync());
            }
        }, new IntentFilter("update"), Context.RECEIVER_NOT_EXPORTED);
        // Addresses the broadcast to this app, which a receiver registered as not exported needs
        // in order to receive it.
        Intent intent = new Intent("update").setPackage(app.getPackageName())
                .putExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", true);
        app.sendBroadcast(intent);
        idle();
        // Mode 0 reads the proxy flags from the intent. The battery proxy, whose flag is true, is
        // enabled, while the storage proxy, whose flag is absent, is disabled.
        new BackgroundTask(app, intent, pending.get(0), 0).run();

        PackageManager pm = app.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(new ComponentName(app, ConstraintProxy.BatteryNotLowProxy.class)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(app, ConstraintProxy.StorageNotLowProxy.class)));
        // A completed future on the pending result shows that finish() was called on it.
        assertTrue(((ShadowBroadcastPendingResult) Shadow.extract(pending.get(0))).getFuture().isDone());
    }

    @Test
    public void stoppedFlingSnapsTheBarToTheNearerEdgeAndLiftsIt() {
        CoordinatorLayout parent = new CoordinatorLayout(app);
        AppBarState bar = new AppBarState(app);
        bar.liftOnScroll = true;
        bar.addView(new View(app), new ViewGroup.LayoutParams(100, 100));
        bar.addView(new View(app), new ViewGroup.LayoutParams(100, 50));
        ScrollView content = new ScrollView(app);
        View page = new View(app);
        page.setMinimumHeight(500);
        content.addView(page);
        parent.addView(bar);
        parent.addView(content);
        // The bar's two children stack to 150 pixels inside a 100 by 200 parent.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 200);
        // Scrolled content is what lifts the bar, since liftOnScroll is on.
        content.scrollTo(0, 40);
        AppBarLayout.BaseBehavior behavior = new AppBarLayout.BaseBehavior();
        // A new OverScroller reports itself finished, standing for a fling that has already
        // stopped.
        behavior.scroller = new OverScroller(app);
        // An offset of -70 lies inside the first 100-pixel child, 70 from its top (0) and 30 from
        // its bottom (-100), so the snap goes to -100.
        behavior.setHeaderTopBottomOffset(parent, bar, -70);

        new BackgroundTask(parent, bar, behavior, 1).run();

        assertEquals(-100f, bar.getTranslationY(), 0f);
        assertTrue(bar.lifted);
    }

    @Test
    public void fetchFollowsARedirectAndFailsOnAnErrorStatus() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/old", exchange -> {
            exchange.getResponseHeaders().add("Location", "/new");
            // A length of -1 sends the redirect with no body.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/new", exchange -> {
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("image".getBytes());
            exchange.close();
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            List<Object> seen = new ArrayList<>();
            StreamHandler handler = new StreamHandler() {
                @Override
                public void onResponse(InputStream stream, int length) throws IOException {
                    seen.add(new String(stream.readAllBytes()));
                }

                @Override
                public void onFailure(Throwable throwable) {
                    seen.add(throwable);
                }
            };
            // The supplied clock returns 42, which the request stores as its response time.
            ConnectionFactory factory = new ConnectionFactory(() -> 42L);
            DownloadRequest request = new DownloadRequest(new ProducerContext(new ImageRequest(Uri.parse(base + "/old"))));
            new BackgroundTask(request, handler, factory, 2).run();
            // No context is registered for /gone, so the JDK server answers 404, which the task
            // reports through onFailure as an IOException.
            new BackgroundTask(new DownloadRequest(new ProducerContext(new ImageRequest(Uri.parse(base + "/gone")))), handler, factory, 2).run();

            assertEquals("image", seen.get(0));
            assertEquals(42L, request.responseTime);
            assertTrue(seen.get(1) instanceof IOException);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    /**
     * Each call makes a new AppContext and module, so jobs from one test cannot reach another.
     */
    private ModuleHolder editor() {
        return new AppContext(app).registerModule(new MediaEditorModule());
    }

    /** A 1920x1080, 4 s source of jobId, cut from 500 ms to endMs, turned 90 degrees, left half kept. */
    private Map<String, Object> options(String jobId, double endMs) throws IOException {
        // The input file is named after the job id, and its bytes "frames" are expected back
        // unchanged in the output.
        File input = new File(app.getCacheDir(), jobId + "-in.mp4");
        Files.write(input.toPath(), "frames".getBytes());
        DataSource source = DataSource.toDataSource(app, Uri.fromFile(input));
        // The retriever shadow answers these metadata values for this data source only, giving the
        // size and length described above.
        ShadowMediaMetadataRetriever.addMetadata(source, 18, "1920");
        ShadowMediaMetadataRetriever.addMetadata(source, 19, "1080");
        ShadowMediaMetadataRetriever.addMetadata(source, 9, "4000");
        Map<String, Object> values = new HashMap<>();
        values.put("jobId", jobId);
        values.put("uri", Uri.fromFile(input).toString());
        values.put("startMs", 500.0);
        values.put("endMs", endMs);
        values.put("rotation", 90);
        values.put("cropWidth", 0.5);
        return values;
    }

    @Test
    public void exportWritesTheOutputAndResolvesTheJobOrRejectsABadJobIdOrAnEndPastTheSource() throws IOException {
        ModuleHolder editor = editor();
        // An end of 4050 ms, 50 ms past the 4000 ms source, is accepted, while 4101 below is
        // refused. idle is passed as the pump that lets the module's work run during the wait.
        Map<?, ?> result = (Map<?, ?>) editor.callAndWait("exportVideo", Arrays.asList(options("job_1", 4050.0)), BackgroundTaskTest::idle);
        File output = new File(Uri.parse((String) result.get("uri")).getPath());
        assertEquals("job_1.mp4", output.getName());
        assertEquals(new File(app.getFilesDir(), "post-media-edits"), output.getParentFile());
        assertArrayEquals("frames".getBytes(), Files.readAllBytes(output.toPath()));
        // A finished job is removed from the module's job table.
        assertTrue(((MediaEditorModule) editor.getModule()).jobs.isEmpty());

        Map<String, Object> escaping = options("job_x", 3000.0);
        // A job id holding a path separator would place the output outside the edits folder, so
        // the export must be refused.
        escaping.put("jobId", "../x");
        // A finished job's id is refused too, and its output is kept.
        for (Map<String, Object> refused : Arrays.asList(escaping, options("job_late", 4101.0), options("job_1", 3000.0))) {
            CodedException error = assertThrows(CodedException.class,
                    () -> editor.callAndWait("exportVideo", Arrays.asList(refused), BackgroundTaskTest::idle));
            // Each of the three refusals uses the same error code.
            assertEquals("MEDIA_EDIT_FAILED", error.getCode());
        }
        assertFalse(new File(output.getParentFile(), "job_late.mp4").exists());
        assertTrue(output.exists());
    }

    @Test
    public void cancelStopsTheLiveJobAndAlwaysResolves() throws IOException {
        ModuleHolder editor = editor();
        RecordingPromise export = new RecordingPromise();
        // call does not pump the looper, so the export is still live when the cancel arrives.
        editor.call("exportVideo", Arrays.asList(options("job_2", 3000.0)), export);
        assertNull(editor.callAndWait("cancelExport", Arrays.asList("job_2"), BackgroundTaskTest::idle));

        assertEquals("MEDIA_EDIT_CANCELLED", export.code);
        assertFalse(new File(app.getFilesDir(), "post-media-edits/job_2.mp4").exists());
        assertTrue(((MediaEditorModule) editor.getModule()).jobs.isEmpty());
        // Cancelling an id that is not known also resolves with null.
        assertNull(editor.callAndWait("cancelExport", Arrays.asList("unknown"), BackgroundTaskTest::idle));

        // A second request for a running job is refused and leaves that job to finish.
        RecordingPromise running = new RecordingPromise();
        // Left unpumped, job_3 stays running, so the duplicate request below is rejected; the
        // idle() that follows lets the first job finish.
        editor.call("exportVideo", Arrays.asList(options("job_3", 3000.0)), running);
        assertThrows(CodedException.class,
                () -> editor.callAndWait("exportVideo", Arrays.asList(options("job_3", 3000.0)), BackgroundTaskTest::idle));
        idle();
        assertTrue(((Map<?, ?>) running.value).get("uri").toString().endsWith("job_3.mp4"));
    }

    @Test
    public void startsTheMapAppOrRejectsWithTheFallbackMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:1.5,2.5"));
        RecordingPromise opened = new RecordingPromise();
        // Mode 5 starts the view intent and resolves the promise with null, so value changes from
        // "unset" to null.
        new BackgroundTask(activity, geo, opened, 5).run();
        assertEquals(geo.getData(), shadowOf(activity).getNextStartedActivity().getData());
        assertNull(opened.value);

        // Startup with no activity to handle the intent is simulated by throwing from
        // startActivity.
        Activity noMapApp = new Activity() {
            @Override
            public void startActivity(Intent intent) {
                throw new ActivityNotFoundException();
            }
        };
        RecordingPromise failed = new RecordingPromise();
        new BackgroundTask(noMapApp, geo, failed, 5).run();
        assertEquals("E_NAVIGATION_APP_UNAVAILABLE", failed.code);
        // When the activity cannot be found, the task rejects with this fallback message.
        assertEquals("无法打开地图应用", failed.message);
    }

    @Test
    public void workListenerReportsTheFutureOrRescheduleWhenItFailed() {
        WorkKey key = new WorkKey("spec", 0);
        List<Boolean> reported = new ArrayList<>();
        // Records true only when the task passes back the same key and asks for a reschedule.
        ExecutionCallback callback = (k, needsReschedule) -> reported.add(k == key && needsReschedule);
        CompletableFuture<Boolean> failed = new CompletableFuture<>();
        failed.completeExceptionally(new IOException());
        // Mode 6 reports the future's own value (false), and asks for a reschedule (true) when the
        // future failed.
        new BackgroundTask(callback, key, CompletableFuture.completedFuture(false), 6).run();
        new BackgroundTask(callback, key, failed, 6).run();

        assertEquals(Arrays.asList(false, true), reported);
    }

    @Test
    public void replyPostsTheResultOrNullWhenTheCallFails() {
        List<Object> replies = new ArrayList<>();
        Consumer<Object> reply = replies::add;
        Handler handler = new Handler(Looper.getMainLooper());
        // Mode 7 posts the reply through the handler, so nothing arrives until the looper runs. A
        // call that throws is replied to with null.
        new BackgroundTask((Callable<Object>) () -> "font", reply, handler, 7).run();
        new BackgroundTask((Callable<Object>) () -> {
            throw new IOException();
        }, reply, handler, 7).run();
        assertTrue(replies.isEmpty());
        idle();

        assertEquals(Arrays.asList("font", null), replies);
    }

    @Test
    public void updateStoresTheChannelValue() {
        ChannelHolder holder = new ChannelHolder();
        ChannelKey key = new ChannelKey("audio");
        ChannelValue value = new ChannelValue(3);
        // Mode 8 stores the value under the key in the holder's store.
        new BackgroundTask(holder, key, value, 8).run();

        assertSame(value, holder.store.values.get(key));
    }

    @Test
    public void completionSetsNullCancelsOrFailsTheTask() {
        TaskSource done = new TaskSource();
        // In mode 9, an executor that returns normally completes the task with a null result, a
        // CancellationException cancels it, and any other exception fails it with that same
        // exception.
        new BackgroundTask(done, (TaskExecutor) task -> { }, new CompletableTask(), 9).run();
        TaskSource cancelled = new TaskSource();
        new BackgroundTask(cancelled, (TaskExecutor) task -> {
            throw new CancellationException();
        }, new CompletableTask(), 9).run();
        TaskSource failed = new TaskSource();
        IOException error = new IOException();
        new BackgroundTask(failed, (TaskExecutor) task -> {
            throw error;
        }, new CompletableTask(), 9).run();

        assertTrue(done.task.isComplete() && done.task.getResult() == null && done.task.getException() == null);
        assertTrue(cancelled.task.isCanceled());
        assertSame(error, failed.task.getException());
    }

    @Test
    public void revokeCancelsItsNotificationAndOtherCommandsGoToTheService() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Posts notification 7 so the revoke message below has something to cancel.
        notifications.notify(7, new Notification.Builder(app, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        List<DataMessage> processed = new ArrayList<>();
        IDataMessageCallBackService service = (context, message) -> processed.add(message);
        DataMessage revoke = new DataMessage();
        revoke.setMsgCommand(1);
        revoke.setNotifyID(7);
        DataMessage data = new DataMessage();
        data.setMsgCommand(2);
        // The four-argument form takes no mode. Command 1 with notify id 7 cancels that
        // notification, and the other message is passed to the service.
        new BackgroundTask(new ServiceContext(), revoke, app, service).run();
        new BackgroundTask(new ServiceContext(), data, app, service).run();

        assertEquals(0, shadowOf(notifications).size());
        assertEquals(Arrays.asList(data), processed);
    }

    @Test
    public void handledGoesToTheServiceWithTheIdAndWithoutOneCompletesAtOnce() {
        CountDownLatch noId = new CountDownLatch(1);
        // An intent with no message_id completes the latch at once, without binding to any
        // service.
        new BackgroundTask(11, noId, new IntentWrapper(new Intent()), app, false).run();
        assertEquals(0, noId.getCount());

        List<Message> received = new ArrayList<>();
        // The message is copied because the original is recycled once the handler returns.
        Messenger messaging = new Messenger(new Handler(Looper.getMainLooper(), message -> received.add(Message.obtain(message))));
        // Routes the bind for that component to the local messenger, so the sent message can be
        // inspected.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.google.android.gms", "Messaging"), messaging.getBinder());
        CountDownLatch handled = new CountDownLatch(1);
        Intent message = new Intent().putExtra("message_id", "m-1").putExtra("google.product_id", 3);
        new BackgroundTask(11, handled, new IntentWrapper(message), app, false).run();
        // Running the looper delivers the bound-service message and counts the latch down.
        idle();

        assertEquals(0, handled.getCount());
        Bundle sent = received.get(0).getData().getBundle("data");
        assertEquals("m-1", sent.getString("google.message_id"));
        assertEquals(3, sent.getInt("google.product_id"));
        // The intent's message_id is forwarded under a google.-prefixed key, together with the
        // product id and a flag.
        assertTrue(sent.getBoolean("supports_message_handled"));
    }

    @Test
    public void scanEventIsStampedWithTheAppLanguagesAndInstanceId() {
        List<ResultHolder> sent = new ArrayList<>();
        TaskContext context = new TaskContext("app.id", "1.0", Optional.empty(), new InstancePrefs(app), "barcode", sent::add);
        MutableResult event = new MutableResult();
        event.source = new LocaleSource("");
        ResultHolder holder = new ResultHolder(event);
        new BackgroundTask(context, holder, "request-1").run();

        assertSame(holder, sent.get(0));
        assertEquals(EventType.CODE_SCANNER_SCAN_API, event.eventType);
        ScanResultBuilder metadata = (ScanResultBuilder) holder.metadata;
        assertEquals("NA", metadata.sourceName);
        assertEquals("request-1", metadata.requestTag);
        // A new InstancePrefs reads the same id back, which shows the id is stored in preferences
        // rather than made up for each call.
        assertEquals(new InstancePrefs(app).getMlSdkInstanceId(), metadata.instanceId);
        // The languages list holds just the default locale's language tag.
        assertEquals(Arrays.asList(Locale.getDefault().toLanguageTag()), metadata.languages);
    }
}
