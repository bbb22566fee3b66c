package unnamed;

/** A media source: its URI and its detail, each of which may be missing. */
public final class SourceEntry {
    public final String uri;
    public final SourceDetail detail;

    public SourceEntry(String uri, SourceDetail detail) {
        this.uri = uri;
        this.detail = detail;
    }
}
