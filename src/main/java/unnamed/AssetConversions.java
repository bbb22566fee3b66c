package unnamed;

import expo.modules.medialibrary.next.records.Shape;

/**
 * MediaStore column values in the units of asset metadata: times in milliseconds, durations in
 * seconds, the shape as displayed.
 */
public final class AssetConversions {
    /** The displayed shape: width and height swap for a 90 or 270 degree orientation; null without both. */
    public static Shape toShape(Integer width, Integer height, Integer orientation) {
        if (width == null || height == null) {
            return null;
        }
        int degrees = orientation != null ? orientation.intValue() : 0;
        if (degrees == 90 || degrees == 270) {
            return new Shape(height.intValue(), width.intValue());
        }
        return new Shape(width.intValue(), height.intValue());
    }

    /** DATE_TAKEN is already in milliseconds. */
    public static Long toCreationTime(Long dateTaken) {
        return dateTaken;
    }

    /** DURATION in milliseconds, as seconds. */
    public static Double toDuration(Long duration) {
        return duration != null ? Double.valueOf(duration.longValue() / 1000.0) : null;
    }

    /** DATE_MODIFIED in seconds, as milliseconds. */
    public static Long toModificationTime(Long dateModified) {
        return dateModified != null ? Long.valueOf(dateModified.longValue() * 1000L) : null;
    }

    public static boolean isFavorite(Integer favorite) {
        return favorite != null && favorite.intValue() == 1;
    }
}
