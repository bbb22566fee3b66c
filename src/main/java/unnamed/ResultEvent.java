package unnamed;

/**
 * A delivered result: once its task completes, its source leaves the bundle.
 */
public final class ResultEvent implements CompletableTask.OnCompleteListener {
    public ResultBundle bundle;
    public TaskSource source;

    @Override
    public final void onComplete(PendingTask task) {
        this.bundle.results.remove(this.source);
    }
}
