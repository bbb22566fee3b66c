package unnamed;

/**
 * The camera states an app shares with the camera pipe, handed on as they are.
 */
public final class InteropStateRepository {
}
