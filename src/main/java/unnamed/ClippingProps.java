package unnamed;

/**
 * The clipping a media item is built with.
 */
public class ClippingProps extends ClippingConfig {
    public ClippingProps(ClippingBuilder builder) {
        super(builder);
    }
}
