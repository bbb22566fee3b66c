package unnamed;

/**
 * The clipping of a media item, in microseconds.
 */
public class ClippingConfig {
    public final long startPositionUs;
    public final long endPositionUs;
    public final boolean startsAtKeyFrame;

    public ClippingConfig(ClippingBuilder builder) {
        startPositionUs = builder.startPositionUs;
        endPositionUs = builder.endPositionUs;
        startsAtKeyFrame = builder.startsAtKeyFrame;
    }

    public ClippingBuilder buildUpon() {
        ClippingBuilder builder = new ClippingBuilder();
        builder.startPositionUs = startPositionUs;
        builder.endPositionUs = endPositionUs;
        builder.startsAtKeyFrame = startsAtKeyFrame;
        return builder;
    }
}
