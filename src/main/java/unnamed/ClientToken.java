package unnamed;

/**
 * The connected client of a remote service.
 */
public class ClientToken {
}
