package unnamed;

/**
 * A React host's developer support, on or off.
 */
public class HostDevSupport {
    private final boolean active;

    public HostDevSupport(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
