package unnamed;

/**
 * What a declaration lookup finds under a classifier's name.
 */
public interface DescriptorEntry {
}
