package unnamed;

/**
 * Owns the store that channel updates go to.
 */
public final class ChannelHolder {
    public final ChannelStore store = new ChannelStore();
}
