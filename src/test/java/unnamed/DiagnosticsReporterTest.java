/*
 * Checks the diagnostics reporter against Robolectric's ActivityManager shadow and the Countly
 * request queue. Recent process exits must be reported once each, and an ANR must carry the
 * main-thread stack parsed from its trace. The monitor thread may start only with crash consent in
 * a started process, and disable must undo the setup. Each test begins with the reporter enabled,
 * crash consent given, an empty queue and the process at STARTED. tearDown stops the monitor so
 * its thread does not outlive a test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.count.android.sdk.Countly;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsReporterTest {
    private Application app;
    private SharedPreferences prefs;
    private Countly countly;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The reporter keeps its enabledSince, pid, startedAt and version records in these
        // preferences.
        prefs = app.getSharedPreferences("petask.runtime-diagnostics", 0);
        // What the app's own diagnostics switch does before it calls the reporter.
        countly = Countly.sharedInstance().init(app);
        // Flushing first means the counts in each test include only that test's requests.
        countly.requestQueue().flushQueues();
        countly.consent().giveConsent(new String[]{"crashes"});
        DiagnosticsReporter.enabled = true;
        setProcessState(Lifecycle.State.STARTED);
    }

    /**
     * The cast works because the process lifecycle is a LifecycleRegistry, which lets a test move
     * the process between states.
     */
    private static void setProcessState(Lifecycle.State state) {
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(state);
    }

    @After
    public void tearDown() {
        DiagnosticsReporter.INSTANCE.stop();
    }

    /**
     * Every exit carries this app's process name, pss 700, rss 900 and a trace stream holding the
     * given text.
     */
    private void addExit(int pid, int reason, long timestamp, String trace) {
        shadowOf(app.getSystemService(ActivityManager.class)).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder()
                .setProcessName(app.getPackageName()).setPid(pid).setReason(reason).setTimestamp(timestamp)
                .setPss(700L).setRss(900L).setTraceInputStream(new ByteArrayInputStream(trace.getBytes(StandardCharsets.UTF_8)))
                .build());
    }

    @Test
    public void reportsEachRecentExitOnceAndAnAnrWithItsMainThreadStack() {
        long now = System.currentTimeMillis();
        // The saved pid 42 ties the pid-42 exit to version 2.1.0. enabledSince, 60 s back, marks
        // how far back exits count as recent.
        prefs.edit().putLong("enabledSince", now - 60_000L).putInt("pid", 42).putLong("startedAt", now - 50_000L)
                .putString("version", "2.1.0").commit();
        // Reason 6 is ApplicationExitInfo.REASON_ANR and 4 is REASON_CRASH.
        addExit(42, 6, now - 10_000L, "\"main\" prio=5 tid=1 Blocked\n  at com.example.Feed.load(Feed.kt:12)\n");
        addExit(43, 4, now - 5_000L, "");
        // This exit is 120 s old, older than enabledSince, so it is never reported.
        addExit(41, 4, now - 120_000L, "");

        DiagnosticsReporter.reportProcessExits(app);
        // The second call adds nothing, so each exit is sent only once.
        DiagnosticsReporter.reportProcessExits(app);

        List<Countly.Request> sent = countly.requestQueue().pendingRequests();
        // The three requests are the ANR exception, its exit event and the pid-43 crash event.
        assertEquals(3, sent.size());
        Throwable anr = sent.get(0).exception;
        // Only the frame line becomes a StackTraceElement; the thread header line adds none.
        assertEquals(Arrays.asList(new StackTraceElement("com.example.Feed", "load", "Feed.kt", 12)), Arrays.asList(anr.getStackTrace()));
        Map<String, Object> anrExit = sent.get(1).segmentation;
        assertEquals("android_process_exit", sent.get(1).key);
        assertEquals("ANR", anrExit.get("reason"));
        assertEquals(700L, anrExit.get("pss"));
        assertEquals(900L, anrExit.get("rss"));
        assertEquals("2.1.0", anrExit.get("previous_app_version"));
        Map<String, Object> crashExit = sent.get(2).segmentation;
        assertEquals("JAVA_CRASH", crashExit.get("reason"));
        // Pid 43 does not match the saved pid 42, so the previous version reads unknown.
        assertEquals("unknown", crashExit.get("previous_app_version"));
    }

    @Test
    public void startsTheMonitorOnlyWithCrashConsentInAStartedProcessAndStopsIt() throws Exception {
        // Without crash consent, start leaves reporterThread null; a process at CREATED blocks it
        // the same way.
        countly.consent().removeConsent(new String[]{"crashes"});
        DiagnosticsReporter.INSTANCE.start();
        assertNull(DiagnosticsReporter.reporterThread);
        countly.consent().giveConsent(new String[]{"crashes"});
        setProcessState(Lifecycle.State.CREATED);
        DiagnosticsReporter.INSTANCE.start();
        assertNull(DiagnosticsReporter.reporterThread);
        setProcessState(Lifecycle.State.STARTED);
        DiagnosticsReporter.INSTANCE.start();
        MonitorThread thread = DiagnosticsReporter.reporterThread;
        assertTrue(thread.isAlive());
        // stop must end the thread within the 2 s join and clear the static field.
        DiagnosticsReporter.INSTANCE.stop();
        thread.join(2_000L);
        assertFalse(thread.isAlive());
        assertNull(DiagnosticsReporter.reporterThread);
    }

    @Test
    public void disableStopsRevokesFlushesAndClearsItsState() throws Exception {
        prefs.edit().putLong("enabledSince", 1L).commit();
        File dumps = DiagnosticsReporter.getCrashDumpDir(app);
        assertTrue(new File(dumps, "a").mkdirs());
        countly.events().recordEvent("queued", new HashMap<>());
        DiagnosticsReporter.INSTANCE.start();

        // Called with false, disable leaves the queued event pending; only the call with true
        // empties the queue.
        DiagnosticsReporter.INSTANCE.disable(app, false);
        assertEquals(1, countly.requestQueue().pendingRequests().size());
        DiagnosticsReporter.INSTANCE.disable(app, true);

        assertFalse(DiagnosticsReporter.enabled);
        assertNull(DiagnosticsReporter.reporterThread);
        assertFalse(countly.consent().getConsent("crashes"));
        assertTrue(countly.requestQueue().pendingRequests().isEmpty());
        // Disabling also deletes the crash dump directory and removes enabledSince from the
        // preferences.
        assertFalse(dumps.exists());
        assertFalse(prefs.contains("enabledSince"));
    }
}
