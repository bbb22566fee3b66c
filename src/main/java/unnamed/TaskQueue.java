package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs its tasks one at a time, in order, on an executor.
 */
public class TaskQueue implements Executor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private boolean running;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (this) {
            tasks.add(task);
            if (running) {
                return;
            }
        }
        onTaskDone();
    }

    /** Starts the next task, if any, once the running one has ended. */
    public void onTaskDone() {
        Runnable next;
        synchronized (this) {
            next = tasks.poll();
            running = next != null;
        }
        if (next != null) {
            executor.execute(new TaskRunnable(next, 21, this));
        }
    }
}
