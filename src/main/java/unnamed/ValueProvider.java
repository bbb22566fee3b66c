package unnamed;

/**
 * Makes a value each time one is asked for.
 */
public abstract class ValueProvider {
    public abstract Object create();
}
