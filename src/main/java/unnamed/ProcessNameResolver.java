package unnamed;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Objects;

// Provides method to get application process names.
public abstract class ProcessNameResolver {
    /**
     * Null means not resolved yet, so a failed lookup is retried on the next call.
     */
    public static String processName;
    public static int pid;
    public static Boolean cached;

    public static String getProcessName() {
        if (processName == null) {
            // Build.VERSION_CODES.P is API 28; older releases read the name from /proc.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Calling the public api Application.getProcessName
                processName = Application.getProcessName();
                return processName;
            }
            // Fallback approach, read the name from /proc.
            if (ProcessNameResolver.pid == 0) {
                // There is no reason for change the pid so we can cache it.
                ProcessNameResolver.pid = android.os.Process.myPid();
            }
            // Cleared first so a failed read leaves null rather than a stale value.
            processName = null;
            if (ProcessNameResolver.pid > 0) {
                BufferedReader reader = null;
                try {
                    // The 14 covers "/proc/" (6) and "/cmdline" (8); pid 1234 gives capacity 18
                    // and "/proc/1234/cmdline".
                    String procPath =
                            new StringBuilder(String.valueOf(ProcessNameResolver.pid).length() + 14)
                                    .append("/proc/")
                                    .append(ProcessNameResolver.pid)
                                    .append("/cmdline")
                                    .toString();
                    // Disk reads are allowed only while opening the file; the previous policy is
                    // restored even if opening throws.
                    StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        reader = new BufferedReader(new FileReader(procPath));
                    } finally {
                        StrictMode.setThreadPolicy(savedPolicy);
                    }
                    final String line = reader.readLine();
                    Objects.requireNonNull(line);
                    // cmdline separates arguments with NUL characters; trim() strips trailing NULs
                    // and whitespace because both are at or below U+0020.
                    ProcessNameResolver.processName = line.trim();
                } catch (IOException e) {
                    // Ignore, failed to read the process name.
                } finally {
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException e) {
                        // Exception while closing the resources. Not much to do.
                    }
                }
            }
        }
        return processName;
    }
}
