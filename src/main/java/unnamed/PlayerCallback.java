package unnamed;

/**
 * Work to run on a player's callback thread.
 */
public interface PlayerCallback extends Runnable {
}
