package unnamed;

/**
 * The kind of row change a database change event reports.
 */
public enum ChangeType {
    INSERT,
    UPDATE,
    DELETE
}
