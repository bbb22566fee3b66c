package unnamed;

/**
 * An owner held by an OwnerRegistry until it is released.
 */
public class RegisteredOwner {
}
