/*
 * Serves media store queries in tests from an in-memory SQLite table. install registers the
 * provider under the media store authority, add seeds rows, and the public fields thumbnail and
 * unreadable change what file opens and queries return. Only the Bundle query overload,
 * openTypedAssetFile and getType return results; the other ContentProvider operations throw.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

import org.robolectric.Robolectric;

/**
 * The media store as tests see it: rows of a "files" table in memory, queried with the caller's
 * selection (pending rows are left out only for MATCH_EXCLUDE; no cursor at all when unreadable),
 * and one image file served as every item's thumbnail.
 */
public class MediaRowsProvider extends ContentProvider {
    private SQLiteDatabase database;
    /**
     * Must be set before any thumbnail is opened, because every URI is served this same file.
     */
    public File thumbnail;
    /**
     * When true, every Bundle query returns null instead of a cursor.
     */
    public boolean unreadable;

    public static MediaRowsProvider install() {
        // Robolectric creates the provider and runs onCreate, so the database exists before add is
        // first called.
        return Robolectric.setupContentProvider(MediaRowsProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Returns this so rows can be added in a chain; the table assigns _id itself.
     */
    public MediaRowsProvider add(int mediaType, String bucketId, long dateTaken, boolean pending) {
        ContentValues values = new ContentValues();
        values.put("media_type", mediaType);
        values.put("bucket_id", bucketId);
        values.put("datetaken", dateTaken);
        values.put("is_pending", pending ? 1 : 0);
        database.insert("files", null, values);
        return this;
    }

    @Override
    public boolean onCreate() {
        // A null path gives a database that exists only in memory.
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, media_type INTEGER, bucket_id TEXT, datetaken INTEGER, is_pending INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        if (unreadable) {
            return null;
        }
        String selection = args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
        // Pending rows are filtered out only when the caller asks for MATCH_EXCLUDE. The caller's
        // selection is wrapped in parentheses so that an OR inside it stays under the filter: "a
        // OR b" becomes "is_pending = 0 AND (a OR b)".
        if (args.getInt(MediaStore.QUERY_ARG_MATCH_PENDING) == MediaStore.MATCH_EXCLUDE) {
            selection = selection == null ? "is_pending = 0" : "is_pending = 0 AND (" + selection + ")";
        }
        // Only projection, selection and selection arguments are passed on; no sort order is
        // given, so rows come back in the order SQLite returns them.
        return database.query("files", projection, selection, args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null, null);
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Ignores the URI and the MIME filter and serves the whole thumbnail file from offset 0.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(thumbnail, ParcelFileDescriptor.MODE_READ_ONLY), 0, thumbnail.length());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Callers must use the Bundle overload, because this one throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
