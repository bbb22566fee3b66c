/*
 * Runs one of several offline-media file operations chosen by an integer code, with arguments
 * passed as an Object array through the single invoke method. Codes 0 to 2 act on one media file
 * for an account, located through OfflineStoragePaths.resolveMediaFile. Codes 3 to 5 prepare,
 * delete or test an account directory under the no-backup files directory, and any other code
 * reports storage figures. Every branch first reads the React context from the module and returns
 * null when it is missing. Exceptions thrown along the way, checked or not, reach the caller
 * unchanged.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.system.Os;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/**
 * Implements Function1 so that one instance, bound to a module and an operation code, can be
 * passed wherever a one-argument function is expected.
 */
public final class OfflineStorageOperation implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 5 pick a specific operation, and every other value falls
     * through to the storage report.
     */
    public final int operation;
    /**
     * Supplies the app context, whose React context is read again on each call rather than cached
     * here.
     */
    public final OfflineStorageModule module;

    public OfflineStorageOperation(OfflineStorageModule module, int operation) {
        this.operation = operation;
        this.module = module;
    }

    /**
     * For codes 0 to 5 the input must be an Object array with the account key at index 0, while
     * the default branch never reads the input. The outer catch hands every throwable to
     * sneakyThrow, so IO errors and ErrnoException leave invoke without being wrapped.
     */
    @Override
    public final Object invoke(Object input) {
        try {
            switch (this.operation) {
                case 0: {
                    // Copies a file from the app cache into offline storage
                    Object[] args = (Object[]) input;
                    // The arguments are the account key, the source URI and the target file name,
                    // at indices 0, 1 and 2.
                    String fileName = (String) args[2];
                    String sourceUri = (String) args[1];
                    String accountKey = (String) args[0];
                    ReactApplicationContext reactApplicationContext = this.module.getAppContext().getReactContext();
                    if (reactApplicationContext == null) {
                        Logger.error("React context is unavailable");
                        return null;
                    }
                    Uri uri = Uri.parse(sourceUri);
                    // Only file: URIs are accepted. A content: URI, or a string with no scheme
                    // (which parses to a null scheme), is logged and ends in the null return at
                    // the end of this branch.
                    if (!Intrinsics.areEqual(uri.getScheme(), "file")) {
                        Logger.error("Offline media source must be a file URI");
                    } else {
                        String path = uri.getPath();
                        if (path == null) {
                            Logger.error("Offline media source path is missing");
                        } else {
                            // Canonicalizing resolves .. segments and symbolic links before the
                            // prefix check, so a path like cache/../files/x becomes files/x and is
                            // rejected.
                            File canonicalFile = new File(path).getCanonicalFile();
                            File cacheDir = reactApplicationContext.getCacheDir().getCanonicalFile();
                            String sourcePath = canonicalFile.getPath();
                            // The separator is appended so that only entries below the cache
                            // directory pass. A sibling such as cache2/x, or the cache directory
                            // itself, fails the prefix test.
                            if (!StringsKt.startsWith(sourcePath, cacheDir.getPath() + File.separator, false)) {
                                Logger.error("Offline media source must be inside the app cache directory");
                            } else if (!canonicalFile.isFile()) {
                                Logger.error("Offline media source does not exist");
                            } else {
                                File target = OfflineStoragePaths.resolveMediaFile(reactApplicationContext, accountKey, fileName, true);
                                File parentFile = target.getParentFile();
                                if (parentFile == null) {
                                    Logger.error("Offline media parent directory is unavailable");
                                } else if (!parentFile.exists() && !parentFile.mkdirs()) {
                                    Logger.error("Unable to create offline media directory");
                                } else {
                                    // Copy into a temporary part file first, then move it into place
                                    File partFile = new File(parentFile, Intrinsics.stringPlus(target.getName(), ".part"));
                                    Object result;
                                    try {
                                        // A stale part file left by an earlier failed copy is
                                        // removed first. If it cannot be removed, the copy is
                                        // abandoned with an exception.
                                        if (partFile.exists() && !partFile.delete()) {
                                            throw new IllegalStateException("Unable to clear incomplete offline media");
                                        }
                                        FileInputStream fileInputStream = new FileInputStream(canonicalFile);
                                        try {
                                            FileOutputStream fileOutputStream = new FileOutputStream(partFile);
                                            try {
                                                ByteStreamsKt.copyTo(fileInputStream, fileOutputStream, 8192);
                                                // Syncing pushes the copied bytes to storage before
                                                // the rename makes them visible under the final
                                                // name.
                                                fileOutputStream.getFD().sync();
                                            } catch (Throwable th) {
                                                // closeFinally closes the stream and attaches any
                                                // close error to the original throwable, which is
                                                // then rethrown.
                                                CloseableKt.closeFinally(fileOutputStream, th);
                                                throw th;
                                            }
                                            fileOutputStream.close();
                                        } catch (Throwable th) {
                                            CloseableKt.closeFinally(fileInputStream, th);
                                            throw th;
                                        }
                                        fileInputStream.close();
                                        long length = partFile.length();
                                        // A zero-byte copy counts as a failure: the finally block
                                        // deletes the part file and the exception propagates, so
                                        // no empty media file is created.
                                        if (length <= 0) {
                                            throw new IllegalStateException("Offline media source is empty");
                                        }
                                        // Os.rename replaces any existing target in one step. On
                                        // failure it throws ErrnoException, which leaves the part
                                        // file for the finally block to delete.
                                        Os.rename(partFile.getAbsolutePath(), target.getAbsolutePath());
                                        // For example, a 5000-byte source yields a map holding the
                                        // target's file URI and a byteCount of 5000.
                                        result = MapsKt.mapOf(new Pair[]{new Pair("uri", Uri.fromFile(target).toString()), new Pair("byteCount", Long.valueOf(length))});
                                    } finally {
                                        // After a successful rename the part file no longer
                                        // exists, so this delete only takes effect after a
                                        // failure.
                                        if (partFile.exists()) {
                                            partFile.delete();
                                        }
                                    }
                                    return result;
                                }
                            }
                        }
                    }
                    // This point is reached after any logged validation failure in this branch.
                    return null;
                }
                case 1: {
                    // Looks up a stored media file
                    Object[] args = (Object[]) input;
                    String fileName = (String) args[1];
                    String accountKey = (String) args[0];
                    ReactApplicationContext reactApplicationContext = this.module.getAppContext().getReactContext();
                    if (reactApplicationContext == null) {
                        Logger.error("React context is unavailable");
                        return null;
                    }
                    File file = OfflineStoragePaths.resolveMediaFile(reactApplicationContext, accountKey, fileName, false);
                    // Only a regular file counts. A missing path or a directory yields null rather
                    // than a map.
                    if (file.isFile()) {
                        return MapsKt.mapOf(new Pair[]{new Pair("uri", Uri.fromFile(file).toString()), new Pair("byteCount", Long.valueOf(file.length()))});
                    }
                    return null;
                }
                case 2: {
                    // Deletes a stored media file
                    Object[] args = (Object[]) input;
                    String fileName = (String) args[1];
                    String accountKey = (String) args[0];
                    ReactApplicationContext reactApplicationContext = this.module.getAppContext().getReactContext();
                    if (reactApplicationContext == null) {
                        Logger.error("React context is unavailable");
                        return null;
                    }
                    File file = OfflineStoragePaths.resolveMediaFile(reactApplicationContext, accountKey, fileName, false);
                    // Returns true when nothing exists at the path or the deletion succeeds. It
                    // returns false only when an existing entry cannot be removed, such as a
                    // non-empty directory.
                    return Boolean.valueOf(!file.exists() || file.delete());
                }
                case 3: {
                    // Prepares the account directory and clears leftover files
                    Object[] args = (Object[]) input;
                    String accountKey = (String) args[0];
                    ReactApplicationContext reactApplicationContext = this.module.getAppContext().getReactContext();
                    if (reactApplicationContext == null) {
                        Logger.error("React context is unavailable");
                        return null;
                    }
                    // The key is checked against accountKeyPattern before it becomes a path
                    // segment, and a mismatch returns null without touching the disk.
                    if (!OfflineStoragePaths.accountKeyPattern.matches(accountKey)) {
                        Logger.error("Invalid account storage key");
                        return null;
                    }
                    // The account directory sits under petask-offline in the no-backup files
                    // directory, the same root used by codes 4 and 5 and by the storage report.
                    File accountDir = new File(new File(reactApplicationContext.getNoBackupFilesDir(), "petask-offline"), accountKey);
                    if (!accountDir.exists() && !accountDir.mkdirs()) {
                        Logger.error("Unable to create offline account directory");
                        return null;
                    }
                    // Each entry selected by WalkFilters.CLEANUP is deleted. Failed deletes are
                    // ignored, and a directory is removed only if it is already empty.
                    Iterator<File> iterator = SequencesKt.filter(FilesKt.walk(accountDir, FileWalkDirection.TOP_DOWN), WalkFilters.CLEANUP).iterator();
                    while (iterator.hasNext()) {
                        iterator.next().delete();
                    }
                    // listFiles returns null when the cache directory cannot be listed, and in
                    // that case this cleanup is skipped.
                    File[] cachedFiles = reactApplicationContext.getCacheDir().listFiles();
                    if (cachedFiles != null) {
                        ArrayList<File> downloads = new ArrayList<>();
                        for (File cachedFile : cachedFiles) {
                            // Only regular files named like petask-offline-42.download are
                            // removed; all other cache files stay.
                            if (cachedFile.isFile()
                                    && StringsKt.startsWith(cachedFile.getName(), "petask-offline-", false)
                                    && StringsKt.endsWith(cachedFile.getName(), ".download", false)) {
                                downloads.add(cachedFile);
                            }
                        }
                        for (File download : downloads) {
                            download.delete();
                        }
                    }
                    // The account directory's file URI is returned even if some of the cleanup
                    // deletes failed.
                    return Uri.fromFile(accountDir).toString();
                }
                case 4: {
                    // Deletes the account directory
                    Object[] args = (Object[]) input;
                    String accountKey = (String) args[0];
                    ReactApplicationContext reactApplicationContext = this.module.getAppContext().getReactContext();
                    if (reactApplicationContext == null) {
                        Logger.error("React context is unavailable");
                        return null;
                    }
                    if (!OfflineStoragePaths.accountKeyPattern.matches(accountKey)) {
                        Logger.error("Invalid account storage key");
                        return null;
                    }
                    File accountDir = new File(new File(reactApplicationContext.getNoBackupFilesDir(), "petask-offline"), accountKey);
                    // deleteRecursively returns false if any entry could not be removed, and an
                    // absent directory counts as success.
                    return Boolean.valueOf(!accountDir.exists() || FilesKt.deleteRecursively(accountDir));
                }
                case 5: {
                    // Checks whether the account directory exists
                    Object[] args = (Object[]) input;
                    String accountKey = (String) args[0];
                    ReactApplicationContext reactApplicationContext = this.module.getAppContext().getReactContext();
                    if (reactApplicationContext == null) {
                        Logger.error("React context is unavailable");
                        return null;
                    }
                    if (!OfflineStoragePaths.accountKeyPattern.matches(accountKey)) {
                        Logger.error("Invalid account storage key");
                        return null;
                    }
                    // exists is true for any entry at that path, including a plain file.
                    return Boolean.valueOf(new File(new File(reactApplicationContext.getNoBackupFilesDir(), "petask-offline"), accountKey).exists());
                }
                // Any code outside 0 to 5 lands here, and the input is not read.
                default: {
                    // Reports storage statistics
                    ReactApplicationContext reactApplicationContext = this.module.getAppContext().getReactContext();
                    if (reactApplicationContext == null) {
                        Logger.error("React context is unavailable");
                        return null;
                    }
                    File root = new File(reactApplicationContext.getNoBackupFilesDir(), "petask-offline");
                    long managedBytes = 0L;
                    if (root.exists()) {
                        // Walks the whole tree under root and sums the lengths of the entries that
                        // FileWalkLambda keeps. A missing root leaves the total at 0.
                        Iterator<File> iterator = SequencesKt.filter(FilesKt.walk(root, FileWalkDirection.TOP_DOWN), new FileWalkLambda(4, root)).iterator();
                        while (iterator.hasNext()) {
                            managedBytes += iterator.next().length();
                        }
                    }
                    // From API 26 the figures come from StorageManager, for the volume that holds
                    // the no-backup directory. Older releases use StatFs and report a null cache
                    // quota.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        StorageManager storageManager = reactApplicationContext.getSystemService(StorageManager.class);
                        UUID uuidForPath = storageManager.getUuidForPath(reactApplicationContext.getNoBackupFilesDir());
                        Pair availablePair = new Pair("availableBytes", Long.valueOf(storageManager.getAllocatableBytes(uuidForPath)));
                        Object cacheQuota;
                        try {
                            // getCacheQuotaBytes can throw. The failure is wrapped in
                            // Result.Failure and then mapped to null, so the map carries a null
                            // cacheQuotaBytes instead of the whole call failing.
                            cacheQuota = Long.valueOf(storageManager.getCacheQuotaBytes(uuidForPath));
                        } catch (Throwable th) {
                            cacheQuota = new Result.Failure(th);
                        }
                        if (cacheQuota instanceof Result.Failure) {
                            cacheQuota = null;
                        }
                        return MapsKt.mapOf(new Pair[]{availablePair, new Pair("cacheQuotaBytes", cacheQuota), new Pair("managedMediaBytes", Long.valueOf(managedBytes))});
                    }
                    return MapsKt.mapOf(new Pair[]{new Pair("availableBytes", Long.valueOf(new StatFs(reactApplicationContext.getNoBackupFilesDir().getPath()).getAvailableBytes())), new Pair("cacheQuotaBytes", null), new Pair("managedMediaBytes", Long.valueOf(managedBytes))});
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, including checked exceptions, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable leaves as itself. The RuntimeException
        // return type only exists so callers can write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
