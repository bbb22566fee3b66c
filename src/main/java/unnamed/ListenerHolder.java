package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners of an object whose events are sent on one looper's thread.
 */
public class ListenerHolder<T> {
    public final CopyOnWriteArraySet<T> listeners;
    public final Looper looper;
    public final Thread thread;
    public final ClockSource clock;
    public final IterationCallback<T> iterationFinishedEvent;
    public final boolean throwsWhenUsingWrongThread;

    public ListenerHolder(CopyOnWriteArraySet<T> listeners, Looper looper, Thread thread, ClockSource clock, IterationCallback<T> iterationFinishedEvent, boolean throwsWhenUsingWrongThread) {
        this.listeners = listeners;
        this.looper = looper;
        this.thread = thread;
        this.clock = clock;
        this.iterationFinishedEvent = iterationFinishedEvent;
        this.throwsWhenUsingWrongThread = throwsWhenUsingWrongThread;
    }

    public void add(T listener) {
        listeners.add(listener);
    }

    /** Tells every listener of an event; called on the holder's thread. */
    public void send(Consumer<T> event) {
        if (throwsWhenUsingWrongThread) {
            Checks.checkState(Thread.currentThread() == thread);
        }
        for (T listener : listeners) {
            event.accept(listener);
            if (iterationFinishedEvent != null) {
                iterationFinishedEvent.onIterationFinished(listener);
            }
        }
    }

    /** Sends an event on the holder's looper, after what is already queued there. */
    public void queueEvent(int eventFlag, Consumer<T> event) {
        new Handler(looper).post(() -> send(event));
    }
}
