package unnamed;

/**
 * Where logged events go once their metadata is stamped.
 */
public interface LogSender {
    void send(ResultHolder event);
}
