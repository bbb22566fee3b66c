/*
 * A node that also gives access to its metadata.
 */
package unnamed;

public interface MetadataHolder extends BaseNode {
    MetadataInfo getMetadata();
}
