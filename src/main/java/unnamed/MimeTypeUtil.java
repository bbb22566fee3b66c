/*
 * Normalizes MIME types through Intent.normalizeMimeType and tells video from audio by the part
 * before the slash.
 */
package unnamed;

import android.content.Intent;

/**
 * MIME type checks on normalized types (lower case, no parameters).
 */
public final class MimeTypeUtil {
    public static String normalize(String mimeType) {
        return Intent.normalizeMimeType(mimeType);
    }

    public static boolean isVideo(String mimeType) {
        // The match is case-sensitive, so "Video/MP4" only matches once normalized.
        return "video".equals(topLevelType(mimeType));
    }

    public static boolean isAudio(String mimeType) {
        return "audio".equals(topLevelType(mimeType));
    }

    private static String topLevelType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int slash = mimeType.indexOf('/');
        // "video/mp4" gives "video"; a type with no slash gives null, so both checks return false.
        return slash == -1 ? null : mimeType.substring(0, slash);
    }
}
