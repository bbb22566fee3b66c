package unnamed;

/**
 * The app's camera interop callbacks, handed on to the camera pipe as they are.
 */
public final class InteropCallbacks {
}
