package unnamed;

/**
 * The options an input session opens the keyboard with.
 */
public final class ImeConfig {
    public static final ImeConfig DEFAULT = new ImeConfig();
}
