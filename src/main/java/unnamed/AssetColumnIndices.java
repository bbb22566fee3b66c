/*
 * Resolves each column position once from the cursor, so rows can be read by index. Required
 * columns go through getColumnIndexOrThrow, which throws IllegalArgumentException when the column
 * is missing. A cursor without one of those columns therefore fails here, not while its rows are
 * read.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;

/**
 * Where each MediaStore column of an asset query sits in the cursor. Duration and favorite are
 * null when the cursor has no such column.
 */
public final class AssetColumnIndices {
    public final int idColumn;
    public final int displayNameColumn;
    public final int mimeTypeColumn;
    public final int dateTakenColumn;
    public final int dateModifiedColumn;
    public final int widthColumn;
    public final int heightColumn;
    public final int orientationColumn;
    /**
     * Boxed so that a missing column is null rather than -1; readers must check before using it.
     */
    public final Integer durationColumn;
    public final int mediaTypeColumn;
    public final Integer favoriteColumn;

    public AssetColumnIndices(Cursor cursor) {
        this.idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
        this.displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
        this.mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE);
        this.dateTakenColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_TAKEN);
        this.dateModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED);
        this.widthColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH);
        this.heightColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT);
        this.orientationColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.ORIENTATION);
        // DURATION is looked up without throwing, so a cursor that lacks it still works.
        this.durationColumn = optionalColumn(cursor, MediaStore.MediaColumns.DURATION);
        this.mediaTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE);
        // IS_FAVORITE is optional in the same way.
        this.favoriteColumn = optionalColumn(cursor, MediaStore.MediaColumns.IS_FAVORITE);
    }

    /**
     * getColumnIndex returns -1 for a missing name. For example, index 7 becomes 7, while -1
     * becomes null.
     */
    private static Integer optionalColumn(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        return index >= 0 ? Integer.valueOf(index) : null;
    }
}
