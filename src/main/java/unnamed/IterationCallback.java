package unnamed;

/**
 * Runs after each listener of a ListenerHolder has been told of an event.
 */
public interface IterationCallback<T> {
    void onIterationFinished(T listener);
}
