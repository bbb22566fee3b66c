package unnamed;

import java.util.concurrent.Executor;

/**
 * An executor that runs each command at once on the calling thread.
 */
public final class DirectExecutors {
    public static final Executor DIRECT = Runnable::run;
}
