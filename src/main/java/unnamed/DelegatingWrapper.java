/*
 * Holds a single Wrapper delegate.
 */
package unnamed;

public final class DelegatingWrapper extends Wrapper {
    public final Wrapper delegate;

    public DelegatingWrapper(Wrapper delegate) {
        // getClass throws NullPointerException for a null delegate.
        delegate.getClass();
        this.delegate = delegate;
    }
}
