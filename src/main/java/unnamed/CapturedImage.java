package unnamed;

/**
 * An image captured into memory.
 */
public class CapturedImage {
}
