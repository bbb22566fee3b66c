/*
 * Robolectric shadows for the rename and storage-volume calls. Linux maps Os.rename to an atomic,
 * replacing move on the host file system. Storage places every path on the default volume. It
 * reports that volume's allocatable bytes from StorageStatsManager, and a fixed cache quota that a
 * static flag can turn into an IOException.
 */
package unnamed;

import android.app.usage.StorageStatsManager;
import android.os.storage.StorageManager;
import android.system.ErrnoException;
import android.system.OsConstants;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageManager;

/** The device's file system and storage service, which Robolectric leaves without rename and volumes. */
public final class DeviceStorageShadows {
    /** rename(2) on the host file system. */
    @Implements(android.system.Os.class)
    public static class Linux {
        @Implementation
        protected static void rename(String oldPath, String newPath) throws ErrnoException {
            try {
                // REPLACE_EXISTING overwrites the target as rename does. Any IOException is turned
                // into ErrnoException with EIO, so callers see the error type the system call
                // throws.
                Files.move(Paths.get(oldPath), Paths.get(newPath), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new ErrnoException("rename", OsConstants.EIO);
            }
        }
    }

    /** App data lives on the internal volume; its free bytes come from StorageStatsManager. */
    @Implements(StorageManager.class)
    public static class Storage extends ShadowStorageManager {
        /**
         * Static, so a test sets it before use; it stays set in later tests until something resets
         * it.
         */
        static boolean cacheQuotaFails;

        @Implementation
        protected UUID getUuidForPath(File path) {
            // Every path maps to the default volume's UUID, whatever the path is.
            return StorageManager.UUID_DEFAULT;
        }

        @Implementation
        protected long getAllocatableBytes(UUID uuid) throws IOException {
            return RuntimeEnvironment.getApplication().getSystemService(StorageStatsManager.class).getFreeBytes(uuid);
        }

        @Implementation
        protected long getCacheQuotaBytes(UUID uuid) throws IOException {
            if (cacheQuotaFails) {
                throw new IOException("No cache quota for " + uuid);
            }
            // 64L << 20 is 64 MiB, or 67 108 864 bytes.
            return 64L << 20;
        }
    }
}
