package unnamed;

/**
 * Where a gesture event is dispatched to JS.
 */
public interface GestureEventDispatcher {
}
