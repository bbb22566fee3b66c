package unnamed;

/**
 * A collection that copies its elements straight into an array.
 */
public interface ArrayWritable {
    /**
     * Writes the elements into destination from offset on and returns the offset after the last.
     */
    int copyInto(int offset, Object[] destination);
}
