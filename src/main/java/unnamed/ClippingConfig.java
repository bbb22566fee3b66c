/*
 * Copies a builder's clipping settings into final fields and can turn them back into a fresh
 * builder, or into a new ClippingProps.
 */
package unnamed;

/**
 * The clipping of a media item, in microseconds; start is its start in milliseconds.
 */
public class ClippingConfig {
    public final long start;
    public final long startPositionUs;
    public final long endPositionUs;
    public final boolean startsAtKeyFrame;

    public ClippingConfig(ClippingBuilder builder) {
        // Only start is derived, through TimeConverter; the other fields are copied as they are.
        start = TimeConverter.toBaseUnit(builder.startPositionUs);
        startPositionUs = builder.startPositionUs;
        endPositionUs = builder.endPositionUs;
        startsAtKeyFrame = builder.startsAtKeyFrame;
    }

    /**
     * start is not copied, because the constructor derives it again from startPositionUs.
     */
    public ClippingBuilder buildUpon() {
        ClippingBuilder builder = new ClippingBuilder();
        builder.startPositionUs = startPositionUs;
        builder.endPositionUs = endPositionUs;
        builder.startsAtKeyFrame = startsAtKeyFrame;
        return builder;
    }

    public ClippingProps build() {
        // Builds from a copy, so changes made through the new object's builder never reach this
        // one.
        return new ClippingProps(buildUpon());
    }
}
