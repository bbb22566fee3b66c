package unnamed;

/**
 * The camera adapter's settings, handed on to the app component as they are.
 */
public final class AdapterSettings {
}
