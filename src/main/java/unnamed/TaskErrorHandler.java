package unnamed;

/**
 * Told of the error a task ended with.
 */
public interface TaskErrorHandler {
    void onError(Exception error);
}
