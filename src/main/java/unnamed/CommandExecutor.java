package unnamed;

/**
 * Runs the text input bridge's queued commands, on the thread its owner chooses.
 */
public interface CommandExecutor {
    void execute(Runnable task);
}
