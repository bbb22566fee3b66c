/*
 * Drives suspending functions by hand with a test continuation and checks what each call returns.
 * A call either returns its value directly or returns the COROUTINE_SUSPENDED marker and resumes
 * later. The completion continuation stores whatever it is resumed with in result. Its dispatcher
 * only queues work in tasks, so a test decides when a dispatched second half runs. The cases are a
 * deferred value, a spring animated by frames, a file write that resumes through a queued task, an
 * image crop and a file read with a default.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.margelo.nitro.image.HybridImage;

import expo.modules.filesystem.FileSystemPath;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.ExecutorsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoroutineInternalsTest {
    /**
     * The marker a suspending call returns when it has not finished; it is compared by identity.
     */
    private static final Object SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    private final List<Runnable> tasks = new ArrayList<>();
    private Object result;
    /** The caller's continuation; its dispatcher queues what it is given in tasks. */
    private final Continuation<Object> completion = new Continuation<Object>() {
        // ExecutorsKt.from turns tasks::add into a dispatcher, so dispatched work runs only when a
        // test takes it from tasks.
        private final CoroutineContext dispatcher = ExecutorsKt.from(tasks::add);

        @Override
        public CoroutineContext getContext() {
            return dispatcher;
        }

        @Override
        public void resumeWith(Object value) {
            // Holds either a plain value or a Result.Failure, exactly as passed to resumeWith.
            result = value;
        }
    };

    @Test
    public void deferredGivesItsValueOnceCompleted() {
        DeferredResult done = new DeferredResult(EmptyCoroutineContext.INSTANCE, true);
        // Once completed before anyone waits, await returns the value at once without suspending.
        done.resumeWith("ready");
        assertEquals("ready", done.getCompleted());
        assertEquals("ready", done.await(completion));

        DeferredResult pending = new DeferredResult(EmptyCoroutineContext.INSTANCE, true);
        assertThrows(IllegalStateException.class, pending::getCompleted);
        // A pending await suspends. The failure below resumes completion with a Result.Failure,
        // and getCompleted then rethrows the IOException.
        assertSame(SUSPENDED, pending.await(completion));
        pending.resumeWith(ResultKt.createFailure(new IOException("gone")));
        assertTrue(result instanceof Result.Failure);
        assertThrows(IOException.class, pending::getCompleted);
    }

    @Test
    public void packsTheVelocityAndAnimatesOnTheNextFrame() {
        SpringHost host = new SpringHost();
        // The float bits of 1f (0x3F800000) and -1f (0xBF800000) are packed with x in the high
        // half and y in the low half.
        new VectorUpdateCoroutine(host, 1f, -1f).run(completion);
        // y's sign bits stay out of x.
        assertEquals(0x3F800000BF800000L, host.springAnimator.velocity);

        // animate suspends until a frame arrives. After doFrame(0.5f) the offsets read 0.5 and
        // -0.5, and completion has received Unit.
        assertSame(SUSPENDED, host.springAnimator.animate(completion));
        host.springAnimator.doFrame(0.5f);
        assertEquals(0.5f, host.springAnimator.offsetX, 0f);
        assertEquals(-0.5f, host.springAnimator.offsetY, 0f);
        assertSame(Unit.INSTANCE, result);
    }

    @Test
    public void pathWriteResumesThroughBothFrames() throws IOException {
        File file = File.createTempFile("path", ".txt");
        Files.write(file.toPath(), "old".getBytes());
        // w0 suspends before writing, so the file still holds the old text until the queued task
        // runs.
        assertSame(SUSPENDED, new FileSystemPath(file).w0("new", null, completion));
        assertEquals("old", new String(Files.readAllBytes(file.toPath())));

        // The single queued task performs the write and then resumes completion with Unit.
        tasks.remove(0).run();
        assertEquals("new", new String(Files.readAllBytes(file.toPath())));
        assertSame(Unit.INSTANCE, result);
    }

    @Test
    public void cropReachesTheImage() {
        HybridImage image = new HybridImage(Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888));
        // The crop returns its image directly rather than suspending, and the new bitmap is 4 by
        // 3, the last two integer arguments.
        HybridImage cropped = (HybridImage) new CropImageFunction(image, 2, 1, 4, 3, null).invoke(completion);
        assertEquals(4, cropped.bitmap.getWidth());
        assertEquals(3, cropped.bitmap.getHeight());
    }

    @Test
    public void readsAFileOrGivesTheDefault() throws IOException {
        File file = File.createTempFile("read", ".bin");
        Files.write(file.toPath(), "abc".getBytes());
        // readFileContents returns its ReadResult directly here, not the suspended marker.
        ReadResult read = (ReadResult) new FileContentReader(file).readFileContents(completion);
        assertFalse(read.isDefault());
        assertEquals("abc", new String(read.getBytes()));

        file.delete();
        // A missing file gives a default result instead of an exception. Once the reader is
        // closed, reading throws IllegalStateException.
        assertTrue(((ReadResult) new FileContentReader(file).readFileContents(completion)).isDefault());
        FileContentReader closed = new FileContentReader(file);
        closed.close();
        assertThrows(IllegalStateException.class, () -> closed.readFileContents(completion));
    }
}
