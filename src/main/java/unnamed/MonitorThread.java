package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Watches the main thread: each round posts a tick to the main looper, and a tick still unrun
 * after the timeout means the main thread is blocked. onDetected runs once as a block starts,
 * onCleared once the main thread answers again, listener when the monitor is interrupted.
 */
public final class MonitorThread extends Thread {
    public Runnable listener;
    public Runnable onDetected;
    public Runnable onCleared;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ticked;

    public MonitorThread() {
        super("DiagnosticsMonitor");
        setDaemon(true);
    }

    @Override
    public void run() {
        boolean blocked = false;
        while (true) {
            ticked = false;
            mainHandler.post(() -> ticked = true);
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException e) {
                if (listener != null) {
                    listener.run();
                }
                return;
            }
            if (!ticked && !blocked) {
                blocked = true;
                onDetected.run();
            } else if (ticked && blocked) {
                blocked = false;
                onCleared.run();
            }
        }
    }
}
