package unnamed;

/**
 * Work run when its time comes.
 */
public interface ScheduledTask {
    void run() throws Exception;
}
