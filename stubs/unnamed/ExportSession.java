package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for media3's Transformer export, which is not served here: it runs an export request to
 * its end on the request's input, writing the first item's content to the output path unchanged,
 * then ends through TaskRunnable kind 22, which gathers its status and tells its listeners, on its
 * looper. One export per session; a cancelled export tells no one.
 * state is the step the export has reached (6: its last), statusTracker the result being gathered.
 */
public class ExportSession {
    public interface Listener {
        void onCompleted(ExportRequest request, String outputPath);

        void onError(ExportRequest request, Exception error);
    }

    public final Context context;
    public final ListenerHolder<Listener> listeners;
    public ExportRequest request;
    public final StatusTracker statusTracker = new StatusTracker();
    public Object pendingResult;
    public int state;
    public ExportController controller;
    private String outputPath;
    private final Handler handler;
    private volatile boolean cancelled;

    public ExportSession(TransformerBuilder builder) {
        context = builder.context;
        listeners = builder.listenerSet;
        handler = new Handler(builder.looper);
    }

    public void start(ExportRequest request, String outputPath) {
        Checks.checkState(this.request == null);
        this.request = request;
        this.outputPath = outputPath;
        handler.post(() -> export(request, outputPath));
    }

    public void cancel() {
        cancelled = true;
    }

    private void export(ExportRequest request, String outputPath) {
        if (cancelled) {
            return;
        }
        VideoItem item = (VideoItem) ((EffectItem) request.items.get(0)).items.get(0);
        Uri input = item.source.localConfig.uri;
        try (InputStream in = context.getContentResolver().openInputStream(input);
             OutputStream out = new FileOutputStream(outputPath)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1 && !cancelled) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            if (!cancelled) {
                listeners.send(listener -> listener.onError(request, e));
            }
            return;
        }
        if (cancelled) {
            new File(outputPath).delete();
            return;
        }
        new TaskRunnable(new ExportWorker(new SessionHolder(this), new ValuePair(null, null)), 22, new ListBuilder()).run();
    }

    /** Tells the listeners that the export has completed. */
    public static void finish(ExportSession session) {
        session.listeners.send(listener -> listener.onCompleted(session.request, session.outputPath));
    }
}
