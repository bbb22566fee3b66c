/*
 * Routes each call by functionId to one of the album operations of AlbumThumbnailModule, reading
 * the arguments from an Object array. Id 0 and every id other than 1 ask for a thumbnail URI; they
 * differ only in the final boolean flag. Id 1 counts device media: it turns
 * DeviceMediaAssetCountOptions into a MediaStore selection string with ? placeholders and a
 * matching argument list in the same order. It then queries through the module and returns the
 * cursor's row count, or null when no React context is available.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import cn.talvitro.petask.albumthumbnail.DeviceMediaAssetCountOptions;

import java.io.Closeable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

// Dispatches the module's functions by id.
public final class MediaFunction implements Function1 {
    /**
     * Set once at construction, so every call on this instance takes the same branch.
     */
    public final int functionId;
    public final AlbumThumbnailModule module;

    public MediaFunction( AlbumThumbnailModule module, int functionId) {
        this.functionId = functionId;
        this.module = module;
    }

    @Override
    public final Object invoke( Object input) {
        switch(this.functionId) {
            case 0: {
                Object[] args = (Object[])input;
                // Null check on the argument array before it is indexed.
                args.getClass();
                return this.module.getThumbnailUri((String)args[0], (String)args[1], ((Number)args[2]).intValue(), (String)args[3], true);
            }
            case 1: {
                Object[] args = (Object[])input;
                args.getClass();
                DeviceMediaAssetCountOptions options = (DeviceMediaAssetCountOptions)args[0];
                // Counting needs an Android context; without the React context this branch logs an
                // error and returns null instead of querying.
                Context context = this.module.getAppContext().getReactContext();
                Integer count = null;
                if (context != null) {
                    ArrayList conditions = new ArrayList();
                    ArrayList selectionArgs = new ArrayList();
                    Iterable<String> mediaTypes = options.getMediaTypes();
                    ArrayList typeCodes = new ArrayList();
                    for (String mediaType : mediaTypes) {
                        Integer typeCode = null;
                        // Switches on hashCode first, then equals confirms the match, because
                        // distinct strings can share a hash. Unknown names, including other
                        // capitalisations, get no code and are skipped.
                        switch(mediaType.hashCode()) {
                            case 93166550:
                                if (mediaType.equals("audio")) {
                                    typeCode = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
                                }
                                break;
                            case 100313435:
                                if (mediaType.equals("image")) {
                                    typeCode = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
                                }
                                break;
                            case 112202875:
                                if (mediaType.equals("video")) {
                                    typeCode = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                                }
                        }

                        if (typeCode != null) {
                            typeCodes.add(typeCode);
                        }
                    }

                    if (!typeCodes.isEmpty()) {
                        // Each code is a ? in the SQL text, its value in the arguments.
                        conditions.add("media_type IN (" + CollectionsKt.joinToString(typeCodes, ", ", "", "", -1, "...", code -> "?") + ")");
                        // The argument values follow the placeholder order. For example, the types
                        // image and video give "media_type IN (?, ?)" with the arguments "1" and
                        // "3".
                        ArrayList typeArgs = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeCodes, 10));
                        for (Number number : (ArrayList<Number>) typeCodes) {
                            typeArgs.add(String.valueOf(number.intValue()));
                        }
                        selectionArgs.addAll(typeArgs);
                    }

                    String albumId = options.getAlbumId();
                    // A null album id adds no album filter, so the count covers every bucket.
                    if (albumId != null) {
                        conditions.add("bucket_id = ?");
                        selectionArgs.add(albumId);
                    }

                    Number createdAfterMs = options.getCreatedAfterMs();
                    if (createdAfterMs != null) {
                        double afterValue = createdAfterMs.doubleValue();
                        conditions.add("datetaken > ?");
                        // The millisecond bound is truncated toward zero to a long, so 1700.9
                        // becomes "1700". Both date bounds are exclusive.
                        selectionArgs.add(String.valueOf((long)afterValue));
                    }

                    Number createdBeforeMs = options.getCreatedBeforeMs();
                    if (createdBeforeMs != null) {
                        double beforeValue = createdBeforeMs.doubleValue();
                        conditions.add("datetaken < ?");
                        selectionArgs.add(String.valueOf((long)beforeValue));
                    }

                    // Empty lists become null, so the query gets no WHERE clause and no arguments
                    // rather than empty ones.
                    if (conditions.isEmpty()) {
                        conditions = null;
                    }
                    // Conditions are joined with AND, as in "media_type IN (?) AND bucket_id = ?".
                    String selection = conditions != null ? CollectionsKt.joinToString(conditions, " AND ", "", "", -1, "...", null) : null;
                    if (selectionArgs.isEmpty()) {
                        selectionArgs = null;
                    }

                    Closeable closeable = this.module.queryMediaFiles(context, selection,
                            selectionArgs != null ? (String[]) selectionArgs.toArray(new String[0]) : null);
                    int total;
                    try {
                        Cursor cursor = (Cursor) closeable;
                        if (cursor == null) {
                            // A null cursor becomes an exception, which the catch below closes the
                            // resource for and rethrows.
                            throw new IllegalStateException("无法读取系统相册数量");
                        }
                        total = cursor.getCount();
                    } catch (Throwable e) {
                        // On failure the closeable is closed with the original exception attached
                        // and the exception is rethrown; on success it is closed after the try
                        // block.
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(closeable, e);
                        }
                    }
                    CloseableKt.closeFinally(closeable, null);
                    count = total;
                } else {
                    Logger.error("系统相册上下文不可用");
                }
                return count;
            }
            // Same call as case 0, but with false as the last argument.
            default: {
                Object[] args = (Object[])input;
                args.getClass();
                return this.module.getThumbnailUri((String)args[0], (String)args[1], ((Number)args[2]).intValue(), (String)args[3], false);
            }
        }
    }
}
