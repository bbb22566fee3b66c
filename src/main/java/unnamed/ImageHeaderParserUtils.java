/*
 * Asks a list of header parsers, in order, for an image's orientation or type and returns the
 * first known answer. Between attempts the input is rewound, a stream to its mark and a ByteBuffer
 * to position 0, so each parser reads from the start of the data.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class ImageHeaderParserUtils {
    public static int getOrientation(List<HeaderParser> parsers, InputStream is, BytePool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        // A stream without mark support is wrapped in a PooledInputStream so that mark and reset
        // below can work.
        if (!is.markSupported()) {
            is = new PooledInputStream(is, byteArrayPool);
        }
        // The mark allows 5242880 bytes (5 × 1024 × 1024) of reading, and a parser that reads past
        // this may make reset fail.
        is.mark(5242880);
        int size = parsers.size();
        int result = -1;
        for (int i = 0; i < size; i++) {
            HeaderParser parser = parsers.get(i);
            try {
                result = parser.readOrientation(is, byteArrayPool);
                if (result != -1) {
                    break;
                }
            } finally {
                // reset runs even when a parser throws, and that exception then leaves the method.
                is.reset();
            }
        }

        // -1 means no parser found an orientation or the stream was null.
        return result;
    }

    public static ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer, List<HeaderParser> parsers) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            HeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.readType(byteBuffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewind so the next parser reads from the start
                ((Buffer) byteBuffer).position(0);
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Follows the same flow as getOrientation, with UNKNOWN in place of -1 for a null stream or
     * when no parser matches.
     */
    public static ImageHeaderParser.ImageType getType(List<HeaderParser> parsers, InputStream is, BytePool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new PooledInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; ++i) {
            HeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType result = parser.readStreamType(is);
                if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                    return result;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
