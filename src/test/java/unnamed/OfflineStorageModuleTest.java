/*
 * Robolectric tests for the offline storage module, which keeps each account's media under
 * noBackupFilesDir/petask-offline/<key>. Files enter through commitMediaFile, which copies a file
 * from the cache directory into the account directory. Later calls find a file by bare name,
 * absolute path or file URI. The tests check the confinement rules for account keys, source
 * locations and target paths, the cleanup of leftovers, and the capacity figures, which come from
 * shadowed storage calls whose cache-quota failure is switched by a static flag.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.app.usage.StorageStatsManager;
import android.net.Uri;
import android.os.storage.StorageManager;

import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.ModuleHolder;
import expo.modules.kotlin.exception.CodedException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceStorageShadows.Linux.class, DeviceStorageShadows.Storage.class})
public class OfflineStorageModuleTest {
    private Application app;
    private ModuleHolder holder;
    private File accountDir;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        holder = new AppContext(app).registerModule(new OfflineStorageModule());
        accountDir = new File(app.getNoBackupFilesDir(), "petask-offline/acc_1");
    }

    @After
    public void tearDown() {
        // The flag is static, so it must be reset, or the failing quota would carry into later
        // tests.
        DeviceStorageShadows.Storage.cacheQuotaFails = false;
    }

    private Object call(String name, Object... args) {
        return holder.callAndWait(name, Arrays.asList(args));
    }

    // fail throws an AssertionError, which this catch of Exception does not take, so a call that
    // is accepted still fails the test.
    private void assertRejected(String message, String name, Object... args) {
        try {
            call(name, args);
            fail(name + " should be rejected");
        } catch (Exception e) {
            assertTrue(e instanceof CodedException);
            assertEquals(message, e.getMessage());
        }
    }

    private File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private Map<?, ?> commit(String text, String name) throws Exception {
        // Sources are written under the cache directory, since sources outside it are refused.
        File source = write(new File(app.getCacheDir(), "src-" + name), text);
        return (Map<?, ?>) call("commitMediaFile", "acc_1", Uri.fromFile(source).toString(), name);
    }

    @Test
    public void prepareCreatesTheDirectoryAndClearsLeftovers() throws Exception {
        // A leftover .part in the account directory and petask-offline-1.download in the cache are
        // removed, while the other two files stay.
        File part = write(new File(accountDir, "a.jpg.part"), "half");
        File kept = write(new File(accountDir, "b.jpg"), "whole");
        File download = write(new File(app.getCacheDir(), "petask-offline-1.download"), "x");
        File otherCache = write(new File(app.getCacheDir(), "other.download"), "x");
        // The result is the account directory as a file URI.
        assertEquals(Uri.fromFile(accountDir).toString(), call("prepareAccountDirectory", "acc_1"));
        assertTrue(accountDir.isDirectory());
        assertFalse(part.exists());
        assertFalse(download.exists());
        assertTrue(kept.exists());
        assertTrue(otherCache.exists());
    }

    @Test
    public void existsAndDeleteFollowTheAccountDirectory() throws Exception {
        assertEquals(false, call("accountDirectoryExists", "acc_1"));
        // Deleting a directory that does not exist still reports true.
        assertEquals(true, call("deleteAccountDirectory", "acc_1"));
        call("prepareAccountDirectory", "acc_1");
        commit("data", "c.jpg");
        assertEquals(true, call("accountDirectoryExists", "acc_1"));
        assertEquals(true, call("deleteAccountDirectory", "acc_1"));
        assertFalse(accountDir.exists());
    }

    @Test
    public void invalidAccountKeysGiveNullOrAreRejected() {
        for (String function : Arrays.asList("prepareAccountDirectory", "deleteAccountDirectory", "accountDirectoryExists")) {
            // A key containing a path step gives null from the three directory functions, while
            // inspectMediaFile below throws for a bad key.
            assertNull(call(function, "../acc_1"));
        }
        assertRejected("Invalid account storage key", "inspectMediaFile", "a/b", "c.jpg");
    }

    @Test
    public void commitCopiesFromTheCacheAndTheResultResolvesForInspectAndDelete() throws Exception {
        commit("old", "photo.jpg");
        // The second commit replaces the first; byteCount 11 is the length of "photo bytes".
        Map<?, ?> committed = commit("photo bytes", "photo.jpg");
        // The canonical path is used because the returned URI is compared with the resolved form
        // of the target.
        File target = new File(accountDir, "photo.jpg").getCanonicalFile();
        assertEquals(Uri.fromFile(target).toString(), committed.get("uri"));
        assertEquals(11L, committed.get("byteCount"));
        assertArrayEquals("photo bytes".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(target.toPath()));
        // The source remains, so commit copies rather than moves, and no .part file is left
        // behind.
        assertTrue(new File(app.getCacheDir(), "src-photo.jpg").exists());
        assertFalse(new File(accountDir, "photo.jpg.part").exists());

        // The bare name, the absolute path and the file URI all resolve to the same description.
        assertEquals(committed, call("inspectMediaFile", "acc_1", "photo.jpg"));
        assertEquals(committed, call("inspectMediaFile", "acc_1", target.getPath()));
        assertEquals(committed, call("inspectMediaFile", "acc_1", committed.get("uri")));
        assertEquals(true, call("deleteMediaFile", "acc_1", committed.get("uri")));
        assertFalse(target.exists());
        // After deletion inspect gives an empty map, and deleting again still reports true.
        assertEquals(Collections.emptyMap(), call("inspectMediaFile", "acc_1", "photo.jpg"));
        assertEquals(true, call("deleteMediaFile", "acc_1", "photo.jpg"));
    }

    @Test
    public void commitGivesAnEmptyMapForSourcesOutsideTheCacheAndRefusesEmptyOnes() throws Exception {
        File outside = write(new File(app.getFilesDir(), "x.jpg"), "data");
        // A directory named like the cache plus "2" shares the cache's path as a string prefix, so
        // the inside check must compare whole path segments.
        File sibling = write(new File(app.getCacheDir().getPath() + "2", "x.jpg"), "data");
        // A path that starts in the cache but climbs out with .. must also count as outside.
        String escape = app.getCacheDir().getPath() + "/../files/x.jpg";
        for (String uri : Arrays.asList(Uri.fromFile(outside).toString(), Uri.fromFile(sibling).toString(), "file://" + escape)) {
            assertEquals(Collections.emptyMap(), call("commitMediaFile", "acc_1", uri, "x.jpg"));
        }
        // A content URI and a missing cache file both give an empty map, unlike an empty file,
        // which is rejected with an error.
        assertEquals(Collections.emptyMap(), call("commitMediaFile", "acc_1", "content://media/1", "x.jpg"));
        assertEquals(Collections.emptyMap(), call("commitMediaFile", "acc_1", Uri.fromFile(new File(app.getCacheDir(), "none")).toString(), "x.jpg"));
        assertRejected("Offline media source is empty", "commitMediaFile", "acc_1",
                Uri.fromFile(write(new File(app.getCacheDir(), "empty"), "")).toString(), "x.jpg");
        // None of the refused commits left a file or a .part behind.
        assertFalse(new File(accountDir, "x.jpg").exists());
        assertFalse(new File(accountDir, "x.jpg.part").exists());
    }

    @Test
    public void mediaNamesAndPathsMustStayInsideTheAccountDirectory() throws Exception {
        File other = write(new File(accountDir.getParentFile(), "acc_2/x.jpg"), "data");
        String inside = "Offline media file must be inside the account directory";
        // A target name that climbs into a sibling account is rejected, as are that account's file
        // given by path or URI, and the name "..".
        assertRejected(inside, "commitMediaFile", "acc_1", Uri.fromFile(write(new File(app.getCacheDir(), "s"), "d")).toString(), "../acc_2/x.jpg");
        assertRejected(inside, "inspectMediaFile", "acc_1", other.getPath());
        assertRejected(inside, "deleteMediaFile", "acc_1", Uri.fromFile(other).toString());
        assertRejected(inside, "deleteMediaFile", "acc_1", "..");
        // The other account's file survived the rejected delete.
        assertTrue(other.exists());
    }

    @Test
    public void capacityCountsCommittedMediaOnly() throws Exception {
        // The shadowed device reports 5000 bytes free out of 9000.
        shadowOf(app.getSystemService(StorageStatsManager.class)).setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 5000L, 9000L);
        Map<?, ?> empty = (Map<?, ?>) call("queryStorageCapacity");
        assertEquals(0L, empty.get("managedMediaBytes"));
        assertEquals(5000L, empty.get("availableBytes"));
        // With no failure the cache quota is 64 MiB, which is 67108864 bytes.
        assertEquals(64L << 20, empty.get("cacheQuotaBytes"));

        commit("12345", "a.jpg");
        commit("123", "b.jpg");
        write(new File(accountDir, "c.jpg.part"), "partial");
        write(new File(accountDir.getParentFile(), "stray.bin"), "stray");
        write(new File(accountDir, "sub/d.jpg"), "nested");
        DeviceStorageShadows.Storage.cacheQuotaFails = true;
        Map<?, ?> capacity = (Map<?, ?>) call("queryStorageCapacity");
        // The total is 5 + 3 bytes from the two committed files; the .part file, the file beside
        // the account directory and the one in a subdirectory are not counted.
        assertEquals(8L, capacity.get("managedMediaBytes"));
        assertTrue(capacity.containsKey("cacheQuotaBytes"));
        // When the quota query fails, the key stays in the map with a null value.
        assertNull(capacity.get("cacheQuotaBytes"));
    }
}
