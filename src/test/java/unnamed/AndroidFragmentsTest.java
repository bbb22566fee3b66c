/*
 * Robolectric tests that each build one small Android helper against the test application and
 * check its output: view colour filters and layer type, gesture state maps and pooled events,
 * back-stack snapshots written to and read from a Parcel, fragment view lookup, menu expand
 * forwarding, a media browser bridge, an encoder buffer provider, coroutine calendar queries, a
 * calendar update operation and an asset tree walk. The tests share no state beyond the
 * application itself. The calendar test also registers a fake content provider. Every call under
 * test runs on the test thread, so its result can be checked as soon as the call returns.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.provider.CalendarContract;
import android.service.media.MediaBrowserService;
import android.view.*;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.facebook.react.bridge.*;

import java.io.*;
import java.lang.reflect.*;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.zip.*;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AndroidFragmentsTest {
    /**
     * JUnit makes a new instance for each test, so each test reads the Robolectric application of
     * its own run.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pairs the flat arguments into single-entry maps, so filters("sepia", 1.0, "opacity", 0.5)
     * gives two maps in that order; an odd argument count throws on namesAndAmounts[i + 1], and
     * Map.of throws on a null name or amount.
     */
    private static ReadableArray filters(Object... namesAndAmounts) {
        ArrayList<Object> maps = new ArrayList<>();
        for (int i = 0; i < namesAndAmounts.length; i += 2) {
            Map<String, Object> filter = Map.of((String) namesAndAmounts[i], namesAndAmounts[i + 1]);
            // ReadableMap and ReadableArray are built as lambdas that hand out a new iterator or
            // the same list on each call, so the code under test can read them more than once.
            maps.add((ReadableMap) () -> filter.entrySet().iterator());
        }
        return () -> maps;
    }

    @Test
    public void colorFiltersOnAHardwareLayer() throws Exception {
        View view = new View(app);
        // Sepia followed by opacity with the flag false is expected to move the view onto a
        // hardware layer whose paint carries one combined colour matrix.
        ViewFilters.applyFilters(view, filters("sepia", 1.0, "opacity", 0.5), false);
        assertEquals(View.LAYER_TYPE_HARDWARE, view.getLayerType());
        // The layer paint is a private View field, so the test reads it by reflection to get at
        // the filter that applyFilters set.
        Field layerPaint = View.class.getDeclaredField("mLayerPaint");
        layerPaint.setAccessible(true);
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) ((Paint) layerPaint.get(view)).getColorFilter()).getColorMatrix(matrix);
        // In Android's 4x5 ColorMatrix, index 0 scales red into red and index 18 (row 3, column 3)
        // scales alpha, so sepia's 0.393 and opacity's 0.5 both show up in the one matrix.
        assertEquals(0.393f, matrix.getArray()[0], 1e-4);
        assertEquals(0.5f, matrix.getArray()[18], 1e-4);

        view = new View(app);
        // A list that includes glow, with the last flag true, is expected to leave the view with
        // no layer at all.
        ViewFilters.applyFilters(view, filters("opacity", 0.5, "glow", 1.0), true);
        assertEquals(View.LAYER_TYPE_NONE, view.getLayerType());
    }

    @Test
    public void gestureStateMapAndPooledEvent() {
        // The constructor arguments map to handlerTag 5, state 4, numberOfPointers 2 and
        // pointerType 0, as the expected string below shows.
        HandlerEventData state = new HandlerEventData(5, 4, 2, 0);
        List<Object> entries = new ArrayList<>();
        GestureEventHelper.createHandlerStateMap(state).getEntryIterator().forEachRemaining(entries::add);
        // The expected string also fixes the order in which the map yields its entries, so
        // changing the insertion order in createHandlerStateMap breaks this assertion.
        assertEquals("[numberOfPointers=2, pointerType=0, handlerTag=5, state=4]", entries.toString());

        View view = new View(app);
        view.setId(12);
        GestureHandler handler = new GestureHandler(view);
        handler.eventCoalescingKey = 3;
        GestureEventDispatcher dispatcher = new GestureEventDispatcher() {};
        // The pooled event takes its type from the argument, its coalescing key from the handler,
        // its view tag from the view id (12), and keeps the data and dispatcher given.
        GestureEvent event = GestureEventHelper.obtainGestureEvent(handler, 1, state, dispatcher);
        assertEquals(List.of(1, 3, 12, state, dispatcher), List.of(event.eventType, event.coalescingKey, event.viewTag, event.eventData, event.dispatcher));
    }

    @Test
    public void backStackParcelRoundTrip() {
        BackStackEntry entry = new BackStackEntry();
        FragmentRecord fragment = new FragmentRecord();
        fragment.tag = "list";
        BackStackOp op = new BackStackOp(1, fragment);
        op.popExitAnim = 9;
        op.oldState = Lifecycle.State.STARTED;
        entry.ops.add(op);
        entry.name = "open";
        entry.breadCrumbTitle = "Title";
        // A snapshot is refused until the entry is marked as added to the back stack.
        assertThrows(IllegalArgumentException.class, () -> new BackStackSnapshot(entry));
        entry.addToBackStack = true;
        Parcel parcel = Parcel.obtain();
        new BackStackSnapshot(entry).writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it must be rewound before CREATOR
        // reads the snapshot back.
        parcel.setDataPosition(0);
        BackStackSnapshot copy = BackStackSnapshot.CREATOR.createFromParcel(parcel);
        // Each op becomes six ints, with the command (1) first and popExitAnim (9) last; fields
        // the test leaves unset come back as 0.
        assertArrayEquals(new int[] {1, 0, 0, 0, 0, 9}, copy.opData);
        // Old lifecycle states travel as enum ordinals.
        assertArrayEquals(new int[] {Lifecycle.State.STARTED.ordinal()}, copy.oldStates);
        assertEquals(List.of("list", "open", "Title"), List.of(copy.fragmentTags.get(0), copy.name, copy.breadCrumbTitle.toString()));
    }

    @Test
    public void fragmentViewById() {
        HostFragment fragment = new HostFragment();
        FragmentViewProvider provider = new FragmentViewProvider(fragment);
        // Before the fragment has a view, the lookup returns null rather than throwing.
        assertNull(provider.findViewById(5));
        FrameLayout root = new FrameLayout(app);
        View child = new View(app);
        child.setId(5);
        root.addView(child);
        fragment.view = root;
        assertSame(child, provider.findViewById(5));
    }

    @Test
    public void expandAndCollapseForwarded() {
        MenuItem raw = new RoboMenuItem(1);
        MenuItemMapper mapper = new MenuItemMapper();
        // The raw item (id 1) maps to a wrapper (id 2); the listener must pass the wrapper on,
        // which is why the calls below read id 2.
        mapper.wrappers.put(raw, new RoboMenuItem(2));
        List<String> calls = new ArrayList<>();
        MenuExpandListener listener = new MenuExpandListener(mapper, new MenuItem.OnActionExpandListener() {
            public boolean onMenuItemActionExpand(MenuItem item) { return calls.add("expand " + item.getItemId()); }
            // Collapse returns the negation of add, so false, which proves the listener passes the
            // delegate's return value through and does not always return true.
            public boolean onMenuItemActionCollapse(MenuItem item) { return !calls.add("collapse " + item.getItemId()); }
        });
        assertTrue(listener.onMenuItemActionExpand(raw));
        assertFalse(listener.onMenuItemActionCollapse(raw));
        assertEquals(List.of("expand 2", "collapse 2"), calls);
    }

    @Test
    public void mediaBrowserRootAndChildren() throws Exception {
        List<Object> seen = new ArrayList<>();
        // The two overrides record what the bridge hands the library, the hints string from a and
        // the parent id from b, so the call order can be checked at the end.
        MediaBrowserServiceCompat library = new MediaBrowserServiceCompat() {
            public RootInfo a(Bundle hints) {
                seen.add(hints.getString("h"));
                return new RootInfo(hints);
            }

            public void b(LoadChildrenRequest request) {
                seen.add(request.parentId);
                request.sendResult(new ArrayList<>());
            }
        };
        Media3ServiceConnector connector = new Media3ServiceConnector(library);
        CompatBrowserService service = new CompatBrowserService(connector, app);
        Bundle hints = new Bundle();
        hints.putString("h", "v");
        // A plain client gets the library service's root id back, with its hints copied into the
        // root extras.
        MediaBrowserService.BrowserRoot root = service.onGetRoot("com.client", 1000, hints);
        assertEquals("androidx.media3.session.MediaLibraryService", root.getRootId());
        assertEquals("v", root.getExtras().getString("h"));
        // A compat client sends its version and gets a messenger; its connection is kept.
        hints.putInt("extra_client_version", 1);
        // The calling pid sent in the hints is stored on the connection record kept for the compat
        // client.
        hints.putInt("extra_calling_pid", 42);
        Bundle extras = service.onGetRoot("com.compat", 1001, hints).getExtras();
        assertEquals(2, extras.getInt("extra_service_version"));
        assertEquals("v", extras.getString("h"));
        // The messenger binder returned in the extras is the key under which the connector keeps
        // the client's record.
        BrowserClientRecord connection = connector.connections.get(extras.getBinder("extra_messenger"));
        assertEquals("com.compat", connection.packageName);
        assertEquals(42, connection.pid);

        // MediaBrowserService.Result has no accessible constructor, so the test builds one by
        // reflection and binds it to the service.
        Constructor<MediaBrowserService.Result> newResult = MediaBrowserService.Result.class.getDeclaredConstructor(MediaBrowserService.class, Object.class);
        newResult.setAccessible(true);
        MediaBrowserService.Result result = newResult.newInstance(service, "");
        service.onLoadChildren("albums", result);
        // Both onGetRoot calls added "v" and the load added "albums". Because b already sent the
        // result, a second send must throw.
        assertEquals(List.of("v", "v", "albums"), seen);
        // sent already
        assertThrows(IllegalStateException.class, () -> result.sendResult(null));
    }

    @Test
    public void loudnessParametersPassThrough() {
        Bundle bundle = new Bundle();
        // With a null codec, the listener is expected to hand back the same bundle instance it was
        // given.
        assertSame(bundle, new LoudnessUpdateListener(new PlaybackHost(new Logger())).onLoudnessCodecUpdate(null, bundle));
    }

    /**
     * Runs the provider runnable on the test thread and returns its completer, so the future is
     * already settled when this returns.
     */
    private static CompletableFuture<Object> request(BufferInput input, int mode) {
        ResultCompleter completer = new ResultCompleter();
        new BufferProviderRunnable(input, completer, mode).run();
        return completer;
    }

    @Test
    public void bufferProviderActiveOrNot() throws Exception {
        // The direct executor runs the core's work on the calling thread, which is what makes the
        // futures from request complete at once.
        EncoderCore core = new EncoderCore(DirectExecutors.DIRECT);
        ByteBuffer buffer = ByteBuffer.allocate(4);
        core.freeBuffers.add(buffer);
        BufferInput input = new BufferInput(core);
        // While the input is not active, a buffer request (mode 1) fails the future instead of
        // handing out a buffer.
        assertTrue(request(input, 1).isCompletedExceptionally());
        input.state = BufferProviderState.ACTIVE;
        // Once active, mode 0 reports the state, and mode 1 hands over the one free buffer without
        // leaving it pending.
        assertEquals(BufferProviderState.ACTIVE, request(input, 0).get());
        assertSame(buffer, request(input, 1).get());
        assertTrue(input.pendingBuffers.isEmpty());
    }

    @Test
    public void hermesHybridDataIsCreated() {
        assertNotNull(HermesHybridFactory.createHybridData());
    }

    /**
     * Fake calendar provider that answers only for id 7, with columns taken from ROW in the order
     * the caller's projection asks for; a column missing from ROW comes back as null through
     * Map.get.
     */
    public static class Calendars extends ContentProvider {
        static final Map<String, Object> ROW = Map.of("_id", 7L, "calendar_displayName", "Home", "account_name", "me", "calendar_color", 255L);

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getLastPathSegment().equals("7")) {
                cursor.addRow(Arrays.stream(projection).map(ROW::get).toArray());
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Drives the coroutine to completion on the test thread by calling invokeSuspend inside
     * runBlocking, with the resolver routed to whatever provider is registered.
     */
    private Object queryCalendar(int kind, long id) throws InterruptedException {
        CalendarProvider provider = new CalendarProvider(app.getContentResolver());
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new CalendarQueryCoroutine(kind, provider, id).invokeSuspend(cont));
    }

    @Test
    public void calendarRowFoundOrMissing() throws Exception {
        // Registering under the calendar authority makes every calendar query from the
        // application's resolver reach the fake above.
        Robolectric.setupContentProvider(Calendars.class, CalendarContract.AUTHORITY);
        // Kind 0 answers whether the row exists; kind 1 returns the row as a map, or null when it
        // is missing.
        assertEquals(List.of(true, false), List.of(queryCalendar(0, 7), queryCalendar(0, 8)));
        assertEquals(Calendars.ROW, queryCalendar(1, 7));
        assertNull(queryCalendar(1, 8));
    }

    @Test
    public void markEventExtended() {
        ContentProviderOperation op = CalendarEventHelper.markEventExtended(new CalendarEventHelper(app.getContentResolver()), 42);
        assertEquals(Uri.parse("content://com.android.calendar/events/42"), op.getUri());
        assertTrue(op.isUpdate());
        // The operation has no back references, so resolving it against an empty result array
        // yields its own values, with the flag set to 1.
        assertEquals(Integer.valueOf(1), op.resolveValueBackReferences(new ContentProviderResult[0], 0).getAsInteger("hasExtendedProperties"));
    }

    @Test
    public void assetTreeWalked() throws Exception {
        // Builds a throwaway apk holding two empty files under assets/tree.
        File apk = File.createTempFile("assets", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/tree/a.txt"));
            zip.putNextEntry(new ZipEntry("assets/tree/b.txt"));
        }
        // one level: Robolectric lists nested entries under every directory above them
        app.getAssets().getClass().getMethod("addAssetPath", String.class).invoke(app.getAssets(), apk.getPath());
        List<String> paths = new ArrayList<>();
        // The walk yields the starting directory first and then its files, as a lazy sequence that
        // is read here through an Iterable.
        for (Object file : SequencesKt.asIterable(ListAssetsContinuationKt.listAssetFiles(new AssetFile(app, Uri.parse("asset:///tree"))))) {
            paths.add(((AssetFile) file).getPath());
        }
        assertEquals(List.of("tree", "tree/a.txt", "tree/b.txt"), paths);
    }
}
