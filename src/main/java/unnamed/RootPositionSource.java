package unnamed;

/**
 * Where a text field's root view stands on the screen.
 */
public final class RootPositionSource {
}
