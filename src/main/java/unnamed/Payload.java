package unnamed;

/**
 * Base of the payloads a failed call hands back.
 */
public abstract class Payload {
}
