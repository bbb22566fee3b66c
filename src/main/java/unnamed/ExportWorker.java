package unnamed;

/**
 * Works on an export for a session: metadata is the description and tags to report with it.
 */
public class ExportWorker {
    public final SessionHolder sessionHolder;
    public final ValuePair metadata;

    public ExportWorker(SessionHolder sessionHolder, ValuePair metadata) {
        this.sessionHolder = sessionHolder;
        this.metadata = metadata;
    }
}
