package unnamed;

/**
 * The secondary shared default, built from one size.
 */
public final class SecondaryDefault {
    public final int size;

    public SecondaryDefault(int size) {
        this.size = size;
    }
}
