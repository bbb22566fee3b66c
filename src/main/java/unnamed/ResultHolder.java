package unnamed;

/**
 * An event on its way to the log, with the metadata stamped on it before sending.
 */
public class ResultHolder {
    public Object event;
    public Object metadata;
    /** What is handed back for the event once it has one. */
    public Object result;

    public ResultHolder(Object event) {
        this.event = event;
    }
}
