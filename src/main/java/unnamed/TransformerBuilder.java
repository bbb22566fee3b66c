package unnamed;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The settings of an ExportSession being built. Its listeners are called on the looper of the
 * thread that builds it (the main looper on a thread without one) unless another is set.
 */
public class TransformerBuilder {
    public final Context context;
    public Looper looper;
    public ListenerHolder<ExportSession.Listener> listenerSet;
    public EncoderFactory encoderFactory;
    public DurationBudget durationBudget;
    public String videoMimeType;
    public String audioMimeType;

    public TransformerBuilder(Context context) {
        this.context = context;
        Looper current = Looper.myLooper();
        looper = current != null ? current : Looper.getMainLooper();
        listenerSet = new ListenerHolder<>(new CopyOnWriteArraySet<>(), looper, looper.getThread(), ClockSource.DEFAULT, null, true);
    }

    public ExportSession build() {
        return new ExportSession(this);
    }
}
