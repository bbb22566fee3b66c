package unnamed;

/**
 * Work whose caller waits for it to end.
 */
public interface BlockingTask extends Runnable {
}
