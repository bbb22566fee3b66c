package unnamed;

/**
 * The metadata a node carries.
 */
public interface MetadataInfo {
}
