package unnamed;

/**
 * What a declaration lookup finds under a property's name.
 */
public interface PropertyEntry {
}
