package unnamed;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import kotlin.jvm.functions.Function0;

/**
 * Runs one computation per key at a time: a caller asking for a key that is being computed waits for
 * that run and gets its result (or its failure) instead of starting another.
 */
public final class SingleFlightLoader {
    private final HashMap<String, FutureTask<Object>> running = new HashMap<>();

    public Object getOrCompute(String key, Function0 compute) {
        FutureTask<Object> task;
        boolean owner = false;
        synchronized (running) {
            task = running.get(key);
            if (task == null) {
                task = new FutureTask<>(compute::invoke);
                running.put(key, task);
                owner = true;
            }
        }
        if (owner) {
            try {
                task.run();
            } finally {
                synchronized (running) {
                    running.remove(key);
                }
            }
        }
        try {
            return task.get();
        } catch (ExecutionException failure) {
            throw rethrowUnchecked(failure.getCause());
        } catch (InterruptedException interrupted) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(interrupted);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
