package unnamed;

/**
 * Holds an int value.
 */
public interface IntHolder {
    int getValue();
}
