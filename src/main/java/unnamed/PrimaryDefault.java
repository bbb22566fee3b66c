package unnamed;

/**
 * The primary shared default, built from one size.
 */
public final class PrimaryDefault {
    public final int size;

    public PrimaryDefault(int size) {
        this.size = size;
    }
}
