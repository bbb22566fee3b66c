package unnamed;

/**
 * An event on its way to the log, with the metadata stamped on it before sending.
 */
public class ResultHolder {
    public Object event;
    public Object metadata;

    public ResultHolder(Object event) {
        this.event = event;
    }
}
