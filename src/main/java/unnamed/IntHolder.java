package unnamed;

/**
 * An int value that can be read.
 */
public interface IntHolder {
    int getValue();
}
