/*
 * Reports earlier exits of this app's main process to Countly and controls a background monitor
 * thread and the stored diagnostics state. reportProcessExits reads the diagnostics preferences,
 * filters the system's historical exit records, sends one event per new exit (plus a handled
 * exception for ANRs) and saves the IDs it sent. start, stop and disable are synchronized on the
 * singleton and share the static enabled flag and reporterThread. disable turns reporting off,
 * removes crash consent, deletes the crash dump directory and clears the preferences.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import ly.count.android.sdk.Countly;

public final class DiagnosticsReporter {
    /**
     * Must be true for start to create a monitor, and disable sets it back to false.
     */
    public static boolean enabled;
    public static boolean started;
    /**
     * Holds the running monitor or null; start creates one only while this is null, and stop
     * clears it.
     */
    public static MonitorThread reporterThread;
    public static final DiagnosticsReporter INSTANCE = new DiagnosticsReporter();

    public static File getCrashDumpDir(Context context) {
        return new File(context.getCacheDir(), "Countly/CrashDumps");
    }

    public static void reportProcessExits(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("petask.runtime-diagnostics", Context.MODE_PRIVATE);
        // A missing or zero enabledSince makes every exit fail the filter below, which is the
        // state after disable clears the preferences.
        long enabledSince = preferences.getLong("enabledSince", 0L);
        Set<String> storedIds = preferences.getStringSet("reported", SetsKt.emptySet());
        Set reportedIds = CollectionsKt.toMutableSet(storedIds);
        ActivityManager manager = (ActivityManager) context.getSystemService("activity");
        long now = System.currentTimeMillis();
        Countly countly = Countly.sharedInstance();
        // Passing 0 for both the pid and the maximum count requests records for all pids with no
        // count limit.
        List exits = manager.getHistoricalProcessExitReasons(context.getPackageName(), 0, 0);
        // Sorting by timestamp handles exits oldest first, so IDs are added to the reported set in
        // time order.
        for (ApplicationExitInfo info : (List<ApplicationExitInfo>) CollectionsKt.sortedWith((Iterable<ApplicationExitInfo>) exits, Comparator.comparingLong(ApplicationExitInfo::getTimestamp))) {
            // The ID joins timestamp, pid and reason code, so timestamp 5000, pid 42 and reason 6
            // give "5000:42:6"; this ID is what marks an exit as already sent.
            String exitId = info.getTimestamp() + ":" + info.getPid() + ":" + info.getReason();
            long timestamp = info.getTimestamp();
            String processName = info.getProcessName();
            String packageName = context.getPackageName();
            // Only unreported exits of the main process within the last week since diagnostics were enabled
            if (!processName.equals(packageName) || enabledSince <= 0L
                    || timestamp < Math.max(enabledSince, now - 604800000L)
                    || timestamp > now || reportedIds.contains(exitId)) {
                continue;
            }
            // The stored version info describes the exited process only if it is the recorded one
            boolean matchesStored = info.getPid() == preferences.getInt("pid", -1)
                    && info.getTimestamp() >= preferences.getLong("startedAt", Long.MAX_VALUE);
            String reason;
            // Codes follow the ApplicationExitInfo REASON_ constants, and any code not listed maps
            // to "UNKNOWN", while reason_code still carries the raw number.
            switch (info.getReason()) {
                case 1:
                    reason = "EXIT_SELF";
                    break;
                case 2:
                    reason = "SIGNALED";
                    break;
                case 3:
                    reason = "LOW_MEMORY";
                    break;
                case 4:
                    reason = "JAVA_CRASH";
                    break;
                case 5:
                    reason = "NATIVE_CRASH";
                    break;
                case 6:
                    reason = "ANR";
                    break;
                case 7:
                    reason = "INITIALIZATION_FAILURE";
                    break;
                case 8:
                    reason = "PERMISSION_CHANGE";
                    break;
                case 9:
                    reason = "EXCESSIVE_RESOURCE_USAGE";
                    break;
                case 10:
                    reason = "USER_REQUESTED";
                    break;
                case 11:
                    reason = "USER_STOPPED";
                    break;
                case 12:
                    reason = "DEPENDENCY_DIED";
                    break;
                case 13:
                    reason = "OTHER";
                    break;
                case 14:
                    reason = "FREEZER";
                    break;
                case 15:
                    reason = "PACKAGE_STATE_CHANGE";
                    break;
                case 16:
                    reason = "PACKAGE_UPDATED";
                    break;
                default:
                    reason = "UNKNOWN";
                    break;
            }
            // A missing startedAt defaults to Long.MAX_VALUE, so the match fails and both fields
            // fall back to "unknown".
            String previousVersion = matchesStored ? preferences.getString("version", "unknown") : "unknown";
            String previousBuild = matchesStored ? preferences.getString("build", "unknown") : "unknown";
            Map map = MapsKt.mutableMapOf(new Pair[]{
                    new Pair<>("exit_id", exitId),
                    new Pair<>("occurred_at_ms", info.getTimestamp()),
                    new Pair<>("reason", reason),
                    new Pair<>("reason_code", info.getReason()),
                    new Pair<>("status", info.getStatus()),
                    new Pair<>("pid", info.getPid()),
                    new Pair<>("importance", info.getImportance()),
                    new Pair<>("pss", info.getPss()),
                    new Pair<>("rss", info.getRss()),
                    new Pair<>("api_level", Build.VERSION.SDK_INT),
                    new Pair<>("previous_app_version", previousVersion),
                    new Pair<>("previous_build", previousBuild)
            });
            if (info.getReason() == ApplicationExitInfo.REASON_ANR) {
                StackTraceElement[] elements;
                try {
                    // A null trace stream or an IOException while reading leaves an empty stack,
                    // so the ANR is still recorded, with trace_available false.
                    InputStream traceStream = info.getTraceInputStream();
                    if (traceStream == null) {
                        elements = new StackTraceElement[0];
                    } else {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(traceStream, Charsets.UTF_8), 8192);
                        StackTraceElement[] parsed;
                        try {
                            parsed = StackTraceParser.parseStackTrace(TextStreamsKt.lineSequence(reader));
                        } catch (Throwable t) {
                            // On a parse failure the reader is closed with that error kept as the
                            // primary one, which is then rethrown; on success the reader is closed
                            // normally below.
                            CloseableKt.closeFinally(reader, t);
                            throw t;
                        }
                        reader.close();
                        elements = parsed != null ? parsed : new StackTraceElement[0];
                    }
                } catch (IOException e) {
                    elements = new StackTraceElement[0];
                }
                map.put("trace_available", elements.length != 0);
                Throwable anr = new AnrException("Android confirmed ANR in a previous process");
                anr.setStackTrace(elements);
                // plus returns a new map, so diagnostic_source goes only to the crash record and
                // not to the event recorded next.
                countly.crashes()
                        .recordHandledException(anr, MapsKt.plus(map, new Pair<>("diagnostic_source", "android_exit_info")));
            }
            countly.events().recordEvent("android_process_exit", map);
            reportedIds.add(exitId);
            // The set is saved after every exit and cut to the last 40 IDs in its iteration order;
            // a failed commit ends the loop after Failures.illegalState is called.
            if (!preferences.edit().putStringSet("reported", CollectionsKt.toSet(CollectionsKt.takeLast(CollectionsKt.toList(reportedIds), 40))).commit()) {
                Failures.illegalState("DIAGNOSTICS_STORAGE_FAILED");
                break;
            }
        }
    }

    public final synchronized void stop() {
        // Interrupting asks the thread to finish, and clearing the field lets a later start create
        // a fresh monitor.
        MonitorThread thread = reporterThread;
        if (thread != null) {
            thread.interrupt();
        }

        reporterThread = null;
    }

    public final synchronized void start() {
        // Calls while disabled or while a monitor already runs do nothing; if a consent or
        // lifecycle check fails, reporterThread stays null and a later call can try again.
        if (enabled && reporterThread == null) {
            Countly countly = Countly.sharedInstance();
            // Monitor only with crash consent and while the app is at least started
            if (countly.isInitialized() && countly.consent().getConsent("crashes")
                    && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                MonitorThread thread = new MonitorThread();
                thread.listener = null;
                thread.onDetected = new MonitorLogger(11);
                thread.onCleared = new MonitorLogger(12);
                thread.start();
                reporterThread = thread;
            }
        }
    }

    public final synchronized void disable(Context context, boolean flush) {
        // enabled is cleared first so that no start call can bring the monitor back until it is
        // set again.
        enabled = false;
        this.stop();
        if (Countly.sharedInstance().isInitialized()) {
            Countly.sharedInstance().consent().removeConsent(new String[]{"crashes"});
            if (flush) {
                Countly.sharedInstance().requestQueue().flushQueues();
            }
        }

        // A purge failure throws before the preferences are cleared, which leaves them as they
        // were.
        if (getCrashDumpDir(context).exists() && !FilesKt.deleteRecursively(getCrashDumpDir(context))) {
            throw new IllegalStateException("DIAGNOSTICS_PURGE_FAILED");
        }

        if (!context.getSharedPreferences("petask.runtime-diagnostics", Context.MODE_PRIVATE).edit().clear().commit()) {
            throw new IllegalStateException("DIAGNOSTICS_STORAGE_FAILED");
        }
    }
}
