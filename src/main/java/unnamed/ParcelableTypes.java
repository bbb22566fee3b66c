package unnamed;

/**
 * Its class loader is the app's, which reads the parcelable values that clients put in their hints.
 */
public final class ParcelableTypes {
    private ParcelableTypes() {
    }
}
