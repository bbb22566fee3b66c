package unnamed;

/**
 * What a ChannelStore holds for a channel.
 */
public final class ChannelValue {
    public final Object value;

    public ChannelValue(Object value) {
        this.value = value;
    }
}
