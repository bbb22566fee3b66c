package unnamed;

/**
 * Where a captured image was saved.
 */
public class SaveResult {
}
