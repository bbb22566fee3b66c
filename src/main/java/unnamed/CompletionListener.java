package unnamed;

/**
 * Hands a task's outcome on when it completes. The kind names where to (0: a future's completer).
 */
public final class CompletionListener implements CompletableTask.OnCompleteListener {
    private final ResultCompleter completer;

    public CompletionListener(ResultCompleter completer, int kind) {
        this.completer = completer;
    }

    @Override
    public void onComplete(PendingTask task) {
        if (task.isCanceled()) {
            completer.markCancelled();
        } else if (task.getException() != null) {
            completer.markFailed(task.getException());
        } else {
            completer.set(task.getResult());
        }
    }
}
