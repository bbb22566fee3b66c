package unnamed;

/**
 * One change, as it is handed to the consumers watching for changes.
 */
public class ChangeWrapper {
}
