/*
 * ValueProvider whose create() returns a new SizedValue of a fixed size on each call. Two
 * providers are equal, and hash the same, exactly when their sizes match.
 */
package unnamed;

public final class SizedValueProvider extends ValueProvider {
    public final int size;

    public SizedValueProvider(int size) {
        super();
        this.size = size;
    }

    @Override
    public final Object create() {
        return new SizedValue(this.size);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SizedValueProvider)) {
            return false;
        }
        final SizedValueProvider provider = (SizedValueProvider) other;
        return this.size == provider.size;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.size);
    }}
