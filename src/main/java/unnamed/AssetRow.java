/*
 * Holds one cursor row as immutable values. These are the raw inputs that AssetConversions and
 * AssetUris take.
 */
package unnamed;

/**
 * One MediaStore asset as read from its cursor row; the nullable columns stay null when empty.
 */
public final class AssetRow {
    public final long id;
    public final String displayName;
    public final String mimeType;
    /**
     * Kept in raw column units: dateTaken in milliseconds and dateModified in seconds.
     * AssetConversions scales them.
     */
    public final Long dateTaken;
    public final Long dateModified;
    public final Integer width;
    public final Integer height;
    public final Integer orientation;
    /**
     * Milliseconds. AssetConversions.toDuration divides by 1000.
     */
    public final Long duration;
    /**
     * The MediaStore media type code, from which AssetUris.buildUri picks the collection.
     */
    public final Integer mediaType;
    /**
     * Only 1 counts as favorite.
     */
    public final Integer favorite;

    public AssetRow(long id, String displayName, String mimeType, Long dateTaken, Long dateModified, Integer width, Integer height, Integer orientation, Long duration, Integer mediaType, Integer favorite) {
        this.id = id;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.dateTaken = dateTaken;
        this.dateModified = dateModified;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.duration = duration;
        this.mediaType = mediaType;
        this.favorite = favorite;
    }
}
