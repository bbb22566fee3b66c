package unnamed;

/**
 * The app's camera callbacks, handed on to the app component as they are.
 */
public final class CameraCallbacks {
}
