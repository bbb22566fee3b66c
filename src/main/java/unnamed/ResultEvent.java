package unnamed;

import java.util.Map;

/**
 * A delivered result: once its task completes, its source leaves the bundle.
 */
public final class ResultEvent implements CompletableTask.OnCompleteListener {
    public ResultBundle bundle;
    public TaskSource source;

    @Override
    public final void onComplete(PendingTask task) {
        ((Map) this.bundle.results).remove(this.source);
    }
}
