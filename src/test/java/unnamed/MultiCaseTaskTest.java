/*
 * Robolectric tests for MultiCaseTask, whose constructors take the data for one body and, in most
 * of them, a trailing case number; invoke() then runs that body and may return its result. The
 * cases cover a sheet dialog's parameters, stepping a bottom sheet down, building a camera
 * component and pipe, saving a bitmap, restarting a float transition and handling a notification
 * broadcast. Executors and dispatchers run inline, so each effect has happened by the time invoke
 * returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import expo.modules.notifications.service.NotificationsService;

import java.io.File;
import java.util.EnumSet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MultiCaseTaskTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own interop config; the two
     * camera tests pass it in.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final CameraInteropConfig interop = new CameraInteropConfig(new InteropCallbacks(), new InteropStateRepository());

    @Test
    public void dispatchesTheSheetDialogParameters() {
        ActionDispatcher dialog = new ActionDispatcher();
        // Case 0 copies the requested layout direction onto the dispatcher.
        new MultiCaseTask(dialog, null, new ActionRequest(), LayoutDirection.Rtl, 0).invoke();
        assertEquals(LayoutDirection.Rtl, dialog.layoutDirection);
    }

    @Test
    public void stepsAnExpandedSheetDownOrHidesIt() {
        int[] hidden = {0};
        AnimatedValue progress = new AnimatedValue(0.4f);
        // The sheet starts expanded and allows Expanded and PartiallyExpanded, so the first step
        // has a lower anchor to move to.
        SheetState sheet = new SheetState(SheetValue.Expanded, EnumSet.of(SheetValue.Expanded, SheetValue.PartiallyExpanded));
        // The unconfined dispatcher starts the coroutine on the calling thread, so state changes
        // are visible as soon as invoke returns.
        MultiCaseTask hide = new MultiCaseTask(sheet, CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), progress, () -> hidden[0]++);
        hide.invoke();
        // On the first step, Expanded goes to PartiallyExpanded, progress drops from 0.4 to 0.0,
        // and the hide callback is not called.
        assertEquals("PartiallyExpanded 0.0 0", sheet.getCurrentValue() + " " + progress.value + " " + hidden[0]);
        hide.invoke();
        // The second step, from PartiallyExpanded, calls the hide callback once and leaves the
        // sheet Hidden.
        assertEquals("Hidden 1", sheet.getCurrentValue() + " " + hidden[0]);
    }

    @Test
    public void buildsTheCameraAppComponentOnTheLazyPipe() {
        CameraPipe pipe = new CameraPipe(null);
        Lazy<CameraPipe> lazyPipe = LazyKt.lazy(() -> pipe);
        // Runnable::run makes the camera executor run its work inline.
        CameraAppComponent component = (CameraAppComponent) new MultiCaseTask(app, new CameraThreadSettings(Runnable::run),
                new CameraAppDependencies(lazyPipe, new AdapterSettings(), new CameraCallbacks()), interop, 2).invoke();
        // The component's config holds the instance from the lazy, so case 2 uses that pipe rather
        // than building its own.
        assertSame(pipe, component.config.cameraPipe);
    }

    @Test
    public void createsTheCameraPipeAndLogsHowLongItTook() {
        // Robolectric records debug logs for this tag only once the tag is made loggable.
        ShadowLog.setLoggable("CXCP", Log.DEBUG);
        TimeSpan timeout = new TimeSpan(TimeSpans.toTimeSpan(3000, TimeSpanUnit.MILLISECONDS));
        CameraPipe pipe = (CameraPipe) new MultiCaseTask(new CameraPipeSetup(interop), app, new CameraThreadSettings(Runnable::run), timeout, 3).invoke();
        // The 3000 ms timeout instance is passed through unchanged into the pipe's interop config.
        assertSame(timeout, pipe.config.interopConfig.openRetryTimeout);
        // The elapsed time is logged in milliseconds with exactly three decimals.
        assertTrue(ShadowLog.getLogsForTag("CXCP").get(0).msg.matches("Created CameraPipe in \\d+\\.\\d{3} ms"));
    }

    /**
     * Only the last invoke is expected to throw, so the earlier asserts must pass before it runs.
     */
    @Test(expected = ImageWriteException.class)
    public void savesABitmapOrReportsTheFile() {
        File file = new File(app.getCacheDir(), "b.png");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Case 4 compresses the 4x4 bitmap into the file and returns true.
        assertEquals(true, new MultiCaseTask(file, bitmap, Bitmap.CompressFormat.PNG, new ImageSaveOptions(90), 4).invoke());
        assertTrue(file.length() > 0);
        // The target is a directory, so no file can be opened for writing and ImageWriteException
        // is raised.
        new MultiCaseTask(app.getCacheDir(), bitmap, Bitmap.CompressFormat.PNG, new ImageSaveOptions(90), 4).invoke();
    }

    @Test
    public void restartsATransitionOnlyWhenItsValuesChange() {
        FloatTransitionState state = new FloatTransitionState(new InfiniteTransition(), 0f, 1f);
        // The start and end match what the state already holds, so no refresh is requested.
        new MultiCaseTask(0f, state, 1f, new FloatAnimationSpec(300), 5).invoke();
        assertFalse(state.owner.refreshRequested.getValue());
        // In Java -0f == 0f is true, but Float.equals and Float.compare tell them apart, so this
        // counts as a new start value and the animation restarts.
        new MultiCaseTask(-0f, state, 1f, new FloatAnimationSpec(300), 5).invoke();
        assertEquals(-0f, state.animation.initialValue);
        assertTrue(state.pendingStart && state.owner.refreshRequested.getValue());
    }

    @Test
    public void handlesANotificationEventAndFinishesTheBroadcast() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.notify("n1", 0, new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        // A standalone pending result, so finishing the broadcast can be observed through the
        // shadow's future.
        BroadcastReceiver.PendingResult result = new BroadcastReceiver.PendingResult(0, null, null, 2, false, false, null, 0, 0);
        // Case 6 with a dismiss event for "n1" removes that notification and then finishes the
        // pending result.
        new MultiCaseTask(new Intent().putExtra("type", "dismiss").putExtra("identifier", "n1"), result, new NotificationsService(), app, 6).invoke();
        assertEquals(0, shadowOf(manager).size());
        assertTrue(((ShadowBroadcastPendingResult) Shadow.extract(result)).getFuture().isDone());
    }
}
