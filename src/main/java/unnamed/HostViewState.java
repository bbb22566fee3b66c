package unnamed;

/**
 * What the host view is made with: whether it is the root of its own layout.
 */
public class HostViewState {
    public boolean layoutRoot;
}
