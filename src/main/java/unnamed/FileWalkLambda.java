package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * A filter over a walk of the offline storage root. Kind 4, the one the storage code builds, keeps
 * the managed media: committed files directly inside an account directory under the root.
 */
public final class FileWalkLambda implements Function1<File, Boolean> {
    public final int kind;
    public final File root;

    public FileWalkLambda(int kind, File root) {
        this.kind = kind;
        this.root = root;
    }

    @Override
    public Boolean invoke(File file) {
        File accountDir = file.getParentFile();
        return file.isFile()
                && !file.getName().endsWith(".part")
                && accountDir != null
                && root.equals(accountDir.getParentFile())
                && OfflineStoragePaths.accountKeyPattern.matches(accountDir.getName());
    }
}
