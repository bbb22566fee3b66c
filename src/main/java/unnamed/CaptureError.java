package unnamed;

/**
 * Why an image capture failed.
 */
public class CaptureError extends Exception {
}
