package unnamed;

/**
 * What a logged SDK event reports.
 */
public enum EventType {
    UNKNOWN_EVENT,
    CODE_SCANNER_SCAN_API
}
