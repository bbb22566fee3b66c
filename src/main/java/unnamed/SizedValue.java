package unnamed;

/**
 * A value of a given size, made by SizedValueProvider.
 */
public final class SizedValue {
    public final int size;

    public SizedValue(int size) {
        this.size = size;
    }
}
