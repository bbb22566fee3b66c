package unnamed;

/**
 * The context an image request is produced in.
 */
public class ProducerContext {
    public final ImageRequest imageRequest;

    public ProducerContext(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
    }
}
