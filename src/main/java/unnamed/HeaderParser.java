package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads an image's type and orientation from its first bytes; UNKNOWN or -1 when it cannot tell.
 * The image loader hands in its list of parsers.
 */
public interface HeaderParser {
    ImageHeaderParser.ImageType readType(ByteBuffer buffer) throws IOException;

    ImageHeaderParser.ImageType readStreamType(InputStream is) throws IOException;

    int readOrientation(InputStream is, BytePool byteArrayPool) throws IOException;
}
