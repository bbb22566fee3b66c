/*
 * Checks the album thumbnail module through a registered ModuleHolder. It writes real PNGs and
 * decodes the results. The media store is replaced by a provider whose rows set the type, album,
 * date and pending flag, so that counts and filters can be worked out by hand.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.ModuleHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Bitmap encode and decode real pixels, so the decoded sizes checked
 * below are real.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AlbumThumbnailModuleTest {
    private Application app;
    private ModuleHolder holder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        holder = new AppContext(app).registerModule(new AlbumThumbnailModule());
    }

    /** Writes a PNG of the given size into the cache directory. */
    public static File writeImage(Application app, String name, int width, int height) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        return file;
    }

    private static int longSide(String uri) {
        Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(uri).getPath());
        return Math.max(bitmap.getWidth(), bitmap.getHeight());
    }

    @Test
    public void imageThumbnailIsAScaledJpegInTheCacheUnderASafeKey() throws Exception {
        File image = writeImage(app, "photo.png", 400, 200);
        String uri = (String) holder.callAndWait("getThumbnail", Arrays.asList("7", Uri.fromFile(image).toString(), 100, "a/b c"));
        // The key "a/b c" becomes "a_b_c" in the file name, and the 400×200 image is scaled so its
        // long side is 100.
        assertTrue(uri, uri.endsWith("/album-smart-pick-thumbs/a_b_c-w100.jpg"));
        assertEquals(100, longSide(uri));
        // A width of 0 gives null and no thumbnail.
        assertNull(holder.callAndWait("getThumbnail", Arrays.asList("7", Uri.fromFile(image).toString(), 0, "k")));
    }

    @Test
    public void videoThumbnailReadsTheMediaStoreItemOfTheId() throws Exception {
        MediaRowsProvider provider = MediaRowsProvider.install();
        provider.thumbnail = writeImage(app, "frame.png", 320, 240);
        // The video's frame comes from the provider's thumbnail file, and its 320×240 is scaled so
        // the long side is 160.
        String uri = (String) holder.callAndWait("getVideoThumbnail", Arrays.asList("5", "ph://5", 160, "v5"));
        assertTrue(uri, uri.endsWith("/v5-w160.jpg"));
        assertEquals(160, longSide(uri));
    }

    private Object count(Map<String, Object> options) {
        return holder.callAndWait("getDeviceMediaAssetCount", Collections.singletonList(options));
    }

    @Test
    public void countsImagesAndVideosThatAreNotPending() {
        // Types 1 and 3 are the platform's image and video media types. Without options the count
        // is the three non-pending rows of those types; the type-2 row and the pending row drop
        // out.
        MediaRowsProvider.install().add(1, "A", 1000, false).add(3, "A", 2000, false).add(2, "A", 3000, false)
                .add(1, "B", 4000, false).add(1, "A", 1500, true);
        assertEquals(3, count(new HashMap<>()));
        // Unknown types give no type filter at all.
        Map<String, Object> unknown = new HashMap<>();
        unknown.put("mediaTypes", Collections.singletonList("document"));
        // Unknown types give no type filter, so the type-2 row also counts: 4.
        assertEquals(4, count(unknown));
    }

    @Test
    public void countFiltersByTypesAlbumAndExclusiveDateBounds() {
        MediaRowsProvider.install().add(1, "A", 1000, false).add(3, "A", 2000, false).add(2, "A", 3000, false)
                .add(1, "B", 4000, false).add(2, "A", 999, false);
        Map<String, Object> options = new HashMap<>();
        options.put("mediaTypes", Arrays.asList("audio", "image", "document"));
        options.put("albumId", "A");
        options.put("createdAfterMs", 999.9);
        options.put("createdBeforeMs", 3000);
        // Only "audio" and "image" map to types. Album A leaves 1000, 2000, 3000 and 999; type 3
        // excludes 2000, 999 is not after 999.9, and 3000 is not before 3000, so only the row at
        // 1000 is left.
        assertEquals(1, count(options));
    }

    @Test
    public void anUnreadableMediaStoreRejectsTheCount() {
        // An unreadable provider makes the count reject, and the test expects the module's own
        // message.
        MediaRowsProvider.install().unreadable = true;
        try {
            count(new HashMap<>());
            fail();
        } catch (Exception e) {
            assertEquals("无法读取系统相册数量", e.getMessage());
        }
    }
}
