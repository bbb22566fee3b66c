package unnamed;

/** What a SourceEntry carries beside its URI; merged as a whole. */
public final class SourceDetail {
}
