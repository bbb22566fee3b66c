package unnamed;

import android.util.Log;

/**
 * The main-thread monitor's callbacks: 11 logs that a block was detected, 12 that it cleared.
 */
public final class MonitorLogger implements Runnable {
    private final int kind;

    public MonitorLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                Log.w("DiagnosticsReporter", "Main thread blocked");
                break;
            case 12:
                Log.i("DiagnosticsReporter", "Main thread responding again");
                break;
        }
    }
}
