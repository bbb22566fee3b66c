package unnamed;

/**
 * The state of a future: value is its result, or a CancelledMarker once it is cancelled.
 */
public class FutureState {
    public volatile Object value;
}
