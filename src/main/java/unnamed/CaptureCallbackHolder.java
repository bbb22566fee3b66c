package unnamed;

/**
 * The listener a capture reports to: exactly one of the two is set.
 */
public class CaptureCallbackHolder {
    public final ImageCapturedListener capturedListener;
    public final ImageSavedListener savedListener;

    public CaptureCallbackHolder(ImageCapturedListener capturedListener, ImageSavedListener savedListener) {
        this.capturedListener = capturedListener;
        this.savedListener = savedListener;
    }
}
