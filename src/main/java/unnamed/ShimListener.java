package unnamed;

/**
 * A listener registered on a ListenerShim.
 */
public interface ShimListener {
}
