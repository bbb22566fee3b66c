package unnamed;

/**
 * Told when a React instance has started, with its context.
 */
public interface InstanceEventListener {
}
