package unnamed;

/**
 * A node of the metadata tree.
 */
public interface BaseNode {
}
