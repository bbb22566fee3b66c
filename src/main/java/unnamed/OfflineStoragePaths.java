package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import kotlin.text.Regex;

/**
 * Where offline media lives: noBackup/petask-offline/<account key>/<file name>.
 */
public final class OfflineStoragePaths {
    // A key becomes one path segment, so it holds no separators and no dots.
    public static final Regex accountKeyPattern = new Regex("[A-Za-z0-9_-]{1,128}");

    /**
     * The media file of an account. A commit gives a file name; an inspect or delete may also give
     * the path or file URI that the commit returned. Anything that resolves outside the account
     * directory is refused.
     */
    public static File resolveMediaFile(Context context, String accountKey, String fileName, boolean forCommit) throws IOException {
        if (!accountKeyPattern.matches(accountKey)) {
            Logger.fail("Invalid account storage key");
        }
        File accountDir = new File(new File(context.getNoBackupFilesDir(), "petask-offline"), accountKey).getCanonicalFile();
        String path = !forCommit && fileName.startsWith("file:") ? Uri.parse(fileName).getPath() : fileName;
        File file = null;
        if (path != null) {
            file = (!forCommit && new File(path).isAbsolute() ? new File(path) : new File(accountDir, path)).getCanonicalFile();
        }
        if (file == null || !accountDir.equals(file.getParentFile())) {
            Logger.fail("Offline media file must be inside the account directory");
        }
        return file;
    }
}
