package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Counts a latch down when a task completes, however it completes.
 */
public final class CountDownCallback implements CompletableTask.OnCompleteListener {
    private final CountDownLatch latch;

    public CountDownCallback(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onComplete(PendingTask task) {
        latch.countDown();
    }
}
