package unnamed;

/**
 * The clipping of a media item being built, in microseconds; by default the whole source
 * (the end Long.MIN_VALUE meaning the end of the source).
 */
public class ClippingBuilder {
    public long startPositionUs;
    public long endPositionUs = Long.MIN_VALUE;
    public boolean startsAtKeyFrame;

    public ClippingBuilder setEndPositionUs(long endPositionUs) {
        Checks.checkArgument(endPositionUs == Long.MIN_VALUE || endPositionUs >= 0L);
        this.endPositionUs = endPositionUs;
        return this;
    }
}
