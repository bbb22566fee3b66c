/*
 * Robolectric tests that run module bodies on a fresh AppContext in two ways. One route registers
 * a module and calls a named function synchronously through call. The other invokes a
 * ModuleBodyLambda directly with a numeric case and a receiver. The direct route covers the focus
 * sound, the proxied legacy call and the media count, and each result reaches the test through a
 * PromiseImpl callback that appends the settled value to a list. Each test sets up its own
 * clipboard, activity, content rows or player, so only the Application and AppContext come from
 * setUp.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.SoundEffectConstants;

import cn.talvitro.petask.albumthumbnail.DeviceMediaAssetCountOptions;

import expo.modules.adapters.react.NativeModulesProxy;
import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.exception.InvalidArgsNumberException;
import expo.modules.kotlin.jni.PromiseImpl;
import expo.modules.kotlin.modules.Module;
import expo.modules.video.player.VideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Each body as its module builds it and the host calls it; focus sound and the count directly. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ModuleBodyLambdaTest {
    private Application app;
    private AppContext appContext;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A new AppContext per test keeps registered modules, the current activity and the legacy
        // proxy holder from carrying into the next test.
        appContext = new AppContext(app);
    }

    /**
     * Registers the module on each call and waits for the result; the varargs become the argument
     * list, so a single Map or List argument arrives as a one-element list.
     */
    private Object call(Module module, String function, Object... args) {
        return appContext.registerModule(module).callAndWait(function, Arrays.asList(args));
    }

    @Test
    public void focusMovePlaysTheDirectionsSoundAndEnterNone() {
        // Collects the constants that would have been played, in call order, so the assertion
        // checks both which sounds played and how many.
        List<Integer> played = new ArrayList<>();
        HostView view = new HostView(app) {
            @Override
            public void playSoundEffect(int soundConstant) {
                played.add(soundConstant);
            }
        };
        // Three moves, but the expected list has two entries: the first gives
        // NAVIGATION_REPEAT_DOWN, the second NAVIGATION_LEFT, and the third must add nothing.
        new ModuleBodyLambda(0, view).invoke(new FocusMove(6), true);
        new ModuleBodyLambda(0, view).invoke(new FocusMove(3), false);
        new ModuleBodyLambda(0, view).invoke(new FocusMove(7), false);
        assertEquals(Arrays.asList(SoundEffectConstants.NAVIGATION_REPEAT_DOWN, SoundEffectConstants.NAVIGATION_LEFT), played);
    }

    @Test
    public void clipboardResolvesTheTextInTheFormatAsked() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardAccess module = new ClipboardAccess();
        // With nothing on the clipboard the result is an empty string, not null.
        assertEquals("", call(module, "getStringAsync", Collections.emptyMap()));
        clipboard.setPrimaryClip(ClipData.newHtmlText("l", "bold", "<b>bold</b>"));
        // An HTML clip read with default options yields its plain text, while asking for HTML
        // yields the markup.
        assertEquals("bold", call(module, "getStringAsync", Collections.emptyMap()));
        assertEquals("<b>bold</b>", call(module, "getStringAsync", Collections.singletonMap("preferredFormat", "HTML")));
    }

    @Test
    public void reloadGoesToTheReactDelegateOfADelegatingActivityOnly() {
        appContext.setCurrentActivity(Robolectric.buildActivity(Activity.class).get());
        // A plain Activity has no React delegate, so the call resolves null and nothing reloads.
        assertNull(call(new ReloadModule(), "reloadAppAsync", "plain"));
        DelegatingActivity activity = Robolectric.buildActivity(DelegatingActivity.class).get();
        appContext.setCurrentActivity(activity);
        call(new ReloadModule(), "reloadAppAsync", "update");
        // Exactly one reload reaches the delegate that the activity's delegate holds.
        assertEquals(1, activity.activityDelegate.getReactDelegate().getReloads());
    }

    @Test
    public void entryListTakesTheGivenList() {
        EntryListModule module = new EntryListModule();
        // The whole list is one argument, and the module must keep it with its order intact.
        call(module, "setEntriesAsync", Arrays.asList("a", "b"));
        assertEquals(Arrays.asList("a", "b"), module.getEntries());
    }

    @Test
    public void textIsRenderedToAPngSizedInDp() {
        FontRenderModule module = new FontRenderModule();
        // Renders at size 16 with a line height of 30; the result reports width and height in dp,
        // plus the scale used to turn them into pixels.
        Map<?, ?> image = (Map<?, ?>) call(module, "renderToImageAsync", "Petask", Map.of("size", 16, "lineHeight", 30));
        float scale = (Float) image.get("scale");
        assertEquals(app.getResources().getDisplayMetrics().density, scale, 0f);
        // The height equals the line height in dp, and may be off by one pixel, which is 1/scale
        // dp.
        assertEquals(30f, (Float) image.get("height"), 1f / scale);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the PNG header of the file the URI points at, so its pixel width can be
        // compared with width*scale rounded.
        BitmapFactory.decodeFile(Uri.parse((String) image.get("uri")).getPath(), bounds);
        assertEquals(Math.round((Float) image.get("width") * scale), bounds.outWidth);
        assertTrue(bounds.outWidth > 0);
        Map<?, ?> empty = (Map<?, ?>) call(new FontRenderModule(), "renderToImageAsync", "", Map.of());
        // Empty text with no options still produces an image, one pixel wide at the device scale.
        assertEquals(1f, (Float) empty.get("width") * scale, 0f);
    }

    @Test
    public void legacyCallsGoThroughTheProxyToTheNamedModule() {
        appContext.registerModule(new NavigationAppsModule());
        LegacyProxyModule proxyModule = new LegacyProxyModule();
        // The arguments are the module name, the method name and a ReadableArray that builds a
        // fresh ArrayList each time it is read.
        Object[] args = {"PetaskNavigationApps", "openNavigationApp", (com.facebook.react.bridge.ReadableArray) () -> new ArrayList<>(Arrays.asList("nokia", 1.5, 2.5, "x"))};
        try {
            call(proxyModule, "callMethod", args);
            fail();
        } catch (Exception e) {
            // With no proxy holder set, the call fails with this exact message.
            assertEquals("The legacy modules proxy holder has been lost", e.getMessage());
        }
        NativeModulesProxy proxy = new NativeModulesProxy(appContext);
        // The holder is weak, so the local proxy variable is what keeps the proxy reachable for
        // the rest of the test.
        appContext.legacyModulesProxyHolder = new WeakReference<>(proxy);
        // "nokia" is not a known navigation id, so the target module resolves false through the
        // proxy.
        assertEquals(false, call(proxyModule, "callMethod", args));
        // A JNI promise is resolved straight through its callback.
        List<Object> settled = new ArrayList<>();
        // Case 5 runs the same callMethod body directly, and the promise settles once with the
        // same false.
        new ModuleBodyLambda(5, proxyModule).invoke(args, new PromiseImpl(settled::add));
        assertEquals(Collections.singletonList(false), settled);
    }

    @Test
    public void mediaCountResolvesTheFilteredCount() {
        // Four rows in album A; with a cutoff of 3000 ms the expected count is 2, so two rows are
        // left out, by the cutoff or by the last flag.
        MediaRowsProvider.install().add(1, "A", 1000, false).add(3, "A", 2000, false).add(2, "A", 3000, false).add(1, "A", 1500, true);
        AlbumThumbnailModule module = new AlbumThumbnailModule();
        // Registering first gives the module its app context before its body is invoked directly.
        appContext.registerModule(module);
        DeviceMediaAssetCountOptions options = new DeviceMediaAssetCountOptions();
        options.setAlbumId("A");
        options.setCreatedBeforeMs(3000.0);
        List<Object> settled = new ArrayList<>();
        // Case 6 takes the options object as its only argument and settles the promise with an
        // Integer count.
        new ModuleBodyLambda(6, module).invoke(new Object[]{options}, new PromiseImpl(settled::add));
        assertEquals(Collections.singletonList(2), settled);
    }

    @Test
    public void rootBackgroundColourIsStoredAndPainted() {
        // setup() drives the activity far enough that it has a window and a decor view to paint.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        appContext.setCurrentActivity(activity);
        call(new RootBackgroundModule(), "setBackgroundColorAsync", 0xff112233);
        // The colour is kept under this preferences file and key, and is also set on the decor
        // view as a ColorDrawable.
        assertEquals(0xff112233, app.getSharedPreferences("expo_ui_preferences", Context.MODE_PRIVATE).getInt("expoRootBackgroundColor", 0));
        assertEquals(0xff112233, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
    }

    @Test
    public void videoSourceIsLoadedIntoThePlayerFromAStringOrAMap() {
        VideoPlayer player = new VideoPlayer();
        // A string source is stored on the player exactly as given.
        call(new VideoSourceLoader(), "replaceAsync", player, "https://example.com/a.mp4");
        assertEquals("https://example.com/a.mp4", player.getSource());
        Map<String, Object> source = Map.of("uri", "https://example.com/b.mp4");
        call(new VideoSourceLoader(), "replaceAsync", player, source);
        // A map source is stored as the map itself, not turned into a URI string.
        assertEquals(source, player.getSource());
    }

    @Test
    public void jniBodyConvertsItsResultAndReportsFailures() throws Exception {
        // The spec's body returns the options argument and Unit; with the flag true, the invoker
        // converts that result for the host.
        NativeFunctionSpec options = new NativeFunctionSpec("options", 1, true, (args, context) -> Arrays.asList(args[0], kotlin.Unit.INSTANCE));
        Object converted = new JniFunctionInvoker(options, appContext, 0).invoke(new Object[]{new expo.modules.clipboard.GetStringOptions()});
        // The GetStringOptions record becomes a map holding its default format, and Unit becomes
        // null.
        assertEquals(Arrays.asList(Map.of("preferredFormat", "PLAIN"), null), converted);
        List<Object> effects = new ArrayList<>();
        NativeFunctionSpec log = new NativeFunctionSpec("log", 1, false, (args, context) -> effects.add(args[0]));
        // With the flag false the body still runs, but its result (the add's true) is dropped and
        // null comes back.
        assertNull(new JniFunctionInvoker(log, appContext, 1).invoke(new Object[]{"x"}));
        assertEquals(Collections.singletonList("x"), effects);
        try {
            // Calling with no arguments where the spec declares one throws
            // InvalidArgsNumberException.
            new JniFunctionInvoker(log, appContext, 1).invoke(new Object[0]);
            fail();
        } catch (InvalidArgsNumberException expected) {
        }
        NativeFunctionSpec broken = new NativeFunctionSpec("broken", 0, true, (args, context) -> { throw new IllegalStateException("no"); });
        try {
            new JniFunctionInvoker(broken, appContext, 0).invoke(new Object[0]);
            fail();
        } catch (FunctionCallException e) {
            // An exception thrown in the body is wrapped in FunctionCallException, with the
            // original as its cause.
            assertEquals("no", e.getCause().getMessage());
        }
    }
}
