package unnamed;

import androidx.core.util.Consumer;

/**
 * Hands a result to its target on the thread that runs it. The kind names the reply that posts
 * it (9: a request executor's reply).
 */
public final class ResultRunnable implements Runnable {
    public final Consumer target;
    public final int kind;
    public final Object result;

    public ResultRunnable(Consumer target, int kind, Object result) {
        this.target = target;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        target.accept(result);
    }
}
