package unnamed;

/**
 * An event being logged: its type, and the source it came from.
 */
public class MutableResult {
    public EventType eventType = EventType.UNKNOWN_EVENT;
    public Object source;
}
