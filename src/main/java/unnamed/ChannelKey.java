package unnamed;

/**
 * Names a channel in a ChannelStore.
 */
public final class ChannelKey {
    public final String name;

    public ChannelKey(String name) {
        this.name = name;
    }
}
