package unnamed;

/**
 * Holds the session an export runs in.
 */
public class SessionHolder {
    public final Object session;

    public SessionHolder(Object session) {
        this.session = session;
    }
}
