package unnamed;

/**
 * Takes the accessibility properties of a node, such as its label, by key.
 */
public interface PropertyReceiver {
    void set(String key, Object value);
}
