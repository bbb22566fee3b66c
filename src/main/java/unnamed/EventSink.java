package unnamed;

/**
 * Takes the events sent to it.
 */
public interface EventSink {
    void accept(Object event);
}
