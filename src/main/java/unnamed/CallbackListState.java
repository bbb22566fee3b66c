package unnamed;

/**
 * The scroll and selection state of a callback list.
 */
public final class CallbackListState {
}
