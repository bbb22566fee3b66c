package unnamed;

/**
 * A future whose result is set from another future.
 */
public class SettableResult extends FutureState {
}
