package unnamed;

/**
 * A value that listeners watch for changes.
 */
public final class ObservedValue {
    public final Object value;

    public ObservedValue(Object value) {
        this.value = value;
    }
}
