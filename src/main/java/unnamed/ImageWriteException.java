package unnamed;

import expo.modules.kotlin.exception.CodedException;

import java.io.File;

/**
 * An image could not be written to its file.
 */
public final class ImageWriteException extends CodedException {
    public ImageWriteException(File file, Throwable cause) {
        super("ERR_IMAGE_WRITE", "Could not write the image to " + file.getPath(), cause);
    }
}
