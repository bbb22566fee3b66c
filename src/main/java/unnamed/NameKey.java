package unnamed;

/**
 * The key a declaration lookup is asked with.
 */
public interface NameKey {
}
