package unnamed;

/**
 * A listener registered on a ListenerRegistry.
 */
public class RegisteredListener {
}
