package unnamed;

/**
 * The connector of a media3 library service (its legacy MediaBrowserServiceCompat).
 */
public class Media3ServiceConnector extends CompatServiceConnector {
    public Media3ServiceConnector(Object service) {
        super(service);
    }
}
