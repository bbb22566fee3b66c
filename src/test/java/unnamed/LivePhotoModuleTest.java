/*
 * Exercises the live photo module end to end through its registered functions under Robolectric.
 * Fixture files are written to the app files directory, each function is called by name with
 * callAndWait, and the returned maps are checked field by field. Several tests feed a returned
 * container URI back into the inspect function to confirm the output. The fixture videos are a
 * plain 1500 ms MP4 and a 900 ms QuickTime tagged ID-1, which pairs with an Apple still that
 * carries the same identifier.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.LivePhotoFixtures.*;

import android.net.Uri;
import android.provider.MediaStore;

import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.ModuleHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class LivePhotoModuleTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh app context with the
     * module registered.
     */
    private final ModuleHolder holder = new AppContext(RuntimeEnvironment.getApplication()).registerModule(new LivePhotoModule());
    private final byte[] video = video(1500, null);
    private final byte[] mov = video(900, "ID-1");

    /**
     * Returns a plain filesystem path, which the module functions accept where a URI string is
     * expected.
     */
    static String write(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), bytes);
        return file.getPath();
    }

    private Object call(String function, Object... args) {
        return holder.callAndWait(function, Arrays.asList(args));
    }

    private Map<?, ?> inspect(Object path) {
        // Parsing through Uri and taking getPath lets this accept either a plain path or a file
        // URI returned by another call; the trailing null fills the function's second argument.
        return (Map<?, ?>) call("inspectAndroidMotionPhoto", Uri.parse((String) path).getPath(), null);
    }

    private static byte[] read(Object uri) throws Exception {
        return Files.readAllBytes(new File(Uri.parse((String) uri).getPath()).toPath());
    }

    @Test
    public void inspectsAndMaterializesAMotionPhoto() throws Exception {
        String path = write("mp.jpg", motionPhoto(video));
        Map<?, ?> info = inspect(path);
        assertEquals(true, info.get("isMotionPhoto"));
        // The video is appended last, so its start position is the file length minus the video
        // length.
        assertEquals(new File(path).length() - video.length, info.get("videoStartPosition"));
        assertEquals(250000L, info.get("presentationTimestampUs"));
        Map<?, ?> done = (Map<?, ?>) call("materializeAndroidMotionPhoto", path, "a1");
        assertEquals(Uri.fromFile(new File(path)).toString(), done.get("originalContainerUri"));
        assertArrayEquals(video, read(done.get("motionVideoUri")));
        // The duration comes from the fixture video's movie header, 1500.
        assertEquals(1500L, done.get("durationMs"));
    }

    @Test
    public void rewritesALegacyMicroVideo() throws Exception {
        // The legacy form declares the appended video through MicroVideoOffset, set equal to the
        // video length; materializing is expected to rewrite the container into a form that
        // inspect accepts.
        String path = write("mv.jpg", cat(jpeg(xmp("GCamera:MicroVideo=\"1\" GCamera:MicroVideoOffset=\"" + video.length + "\">")), video));
        Map<?, ?> done = (Map<?, ?>) call("materializeAndroidMotionPhoto", path, null);
        byte[] rewritten = read(done.get("originalContainerUri"));
        assertEquals((long) rewritten.length - video.length, done.get("videoStartPosition"));
        assertEquals(true, inspect(done.get("originalContainerUri")).get("isMotionPhoto"));
    }

    @Test
    public void refusesPlainJpegsAndMisplacedVideos() throws Exception {
        assertEquals(false, inspect(write("plain.jpg", jpeg())).get("isMotionPhoto"));
        // One extra byte after the video means the declared length no longer ends at the end of
        // the file, and the file is then not reported as a motion photo.
        assertEquals(false, inspect(write("shifted.jpg", cat(motionPhoto(video), "x"))).get("isMotionPhoto"));
    }

    @Test
    public void checksSplitLivePhotoVideos() throws Exception {
        // Only the QuickTime video that carries a content identifier counts as a split live photo
        // video.
        assertEquals(true, call("isAndroidSplitLivePhotoVideo", write("live.mov", mov), null));
        assertEquals(false, call("isAndroidSplitLivePhotoVideo", write("plain.mp4", video), null));
    }

    @Test
    public void pairsASplitLivePhotoByContentIdentifier() throws Exception {
        String still = write("still.jpg", appleStill("ID-1"));
        // The still and the video are paired by content identifier, and the reported size is the
        // whole video file.
        Map<?, ?> paired = (Map<?, ?>) call("inspectAndroidSplitLivePhoto", still, write("live.mov", mov), null);
        assertEquals(true, paired.get("isMotionPhoto"));
        assertEquals((long) mov.length, paired.get("videoSizeBytes"));
        // A different identifier in the video, ID-2, prevents the pairing.
        Map<?, ?> other = (Map<?, ?>) call("inspectAndroidSplitLivePhoto", still, write("o.mov", video(900, "ID-2")), null);
        assertEquals(false, other.get("isMotionPhoto"));
    }

    @Test
    public void materializesASplitLivePhotoAsAMotionPhoto() throws Exception {
        Map<?, ?> done = (Map<?, ?>) call("materializeAndroidSplitLivePhoto", write("s.jpg", appleStill("ID-1")), write("l.mov", mov), "a2");
        assertEquals(900L, done.get("durationMs"));
        assertArrayEquals(mov, read(done.get("motionVideoUri")));
        // The written container reports the same video start position that the materialize call
        // returned.
        assertEquals(done.get("videoStartPosition"), inspect(done.get("originalContainerUri")).get("videoStartPosition"));
    }

    @Test
    public void savesToTheMediaLibrary() throws Exception {
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream(), converted = new ByteArrayOutputStream();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The shadow resolver is expected to give the first insert item 1 and the second item 2,
        // so each save writes into its own stream.
        resolver.registerOutputStream(Uri.withAppendedPath(images, "1"), saved);
        resolver.registerOutputStream(Uri.withAppendedPath(images, "2"), converted);
        byte[] photo = motionPhoto(video);
        // The attachment name is trimmed before .jpg is added, and the row is then finished by an
        // update that sets IS_PENDING to 0.
        assertEquals(true, call("saveAndroidMotionPhotoToLibrary", write("mp.jpg", photo), " att-1 "));
        assertEquals("att-1.jpg", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals(0, (int) resolver.getUpdateStatements().get(0).getContentValues().getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        // A motion photo is copied to the library byte for byte.
        assertArrayEquals(photo, saved.toByteArray());

        assertEquals(true, call("saveLivePhotoAsAndroidMotionPhoto", write("s.jpg", appleStill("ID-1")), write("l.mov", mov)));
        // The split pair is converted on save; reading the saved bytes back shows the whole video
        // embedded.
        assertEquals((long) mov.length, inspect(write("saved.jpg", converted.toByteArray())).get("videoSizeBytes"));
    }
}
