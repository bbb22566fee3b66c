package unnamed;

/**
 * An event on its way to the log, with the metadata stamped on it before sending; or, built with
 * a kind, a value held for the code that built it (5: a compat browser service's platform result).
 */
public class ResultHolder {
    public Object event;
    public Object metadata;
    /** What is handed back for the event once it has one. */
    public Object result;
    public Object value;

    public ResultHolder(Object event) {
        this.event = event;
    }

    public ResultHolder(int kind, Object value) {
        this.value = value;
    }
}
