/*
 * Checks a mixed set of small utility classes: comparator kinds, Gson container adapters, image
 * header parsing, an array-backed builder, ranged URI merging, value equality, color viewing
 * conditions, locale keywords, typefaces, view model clearing, a provider cache, a registration
 * task and two small holders. Most tests build an object directly and assert one or two outcomes.
 * The helpers feed several tests: order turns a sort into original positions, write and read drive
 * a Gson adapter by Type, and parser makes a header parser that recognises one marker byte.
 */
package unnamed;

import static com.bumptech.glide.load.ImageHeaderParser.ImageType.GIF;
import static com.bumptech.glide.load.ImageHeaderParser.ImageType.PNG;
import static com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.icu.util.ULocale;
import android.os.RemoteException;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.common.api.ApiException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilityFragmentsTest {
    /**
     * Sorts a copy with the chosen comparator kind and reports each item's original index; for
     * example, kind 4 on 7, -1, 2 gives [1, 2, 0]. indexOf uses equals, so two equal items would
     * both report the first index.
     */
    static String order(int kind, Object... items) {
        List<Object> list = new ArrayList<>(Arrays.asList(items));
        list.sort(new KindComparator(kind));
        List<Integer> order = new ArrayList<>();
        list.forEach(item -> order.add(Arrays.asList(items).indexOf(item)));
        return order.toString();
    }

    @Test
    public void comparatorKindsOrderByTheirRules() {
        // Kind 0 puts the higher score first.
        assertEquals("[1, 0]", order(0, new ScoredEntry(1), new ScoredEntry(3)));
        assertEquals("[1, 2, 0]", order(4, 7, -1, 2));
        // When the numbers are equal, kind 2 orders by the text, a before b.
        assertEquals("[1, 0]", order(2, new OrderedEntry(1, "b"), new OrderedEntry(1, "a")));
        assertEquals("[1, 0]", order(16, new DrawNode(1f, 1), new DrawNode(0f, 2)));
        // The flags decide this order: the option whose first flag is true comes first, then the
        // one whose second flag is true.
        assertEquals("[2, 1, 0]", order(13, new SortableOption(false, false, 3), new SortableOption(false, true, 1), new SortableOption(true, false, 2)));
        // With the first two fields equal, the last field decides, 1 before 2.
        assertEquals("[1, 0]", order(25, new SortKey("a", 1, 2), new SortKey("a", 1, 1)));
        TrackSettings settings = new TrackSettings(false);
        List<Object> playable = Arrays.asList(new TrackCandidate(settings, true, true, 500, 100));
        List<Object> unplayable = Arrays.asList(new TrackCandidate(settings, true, false, 900, 900));
        // Kind 6 compares lists of candidates; here the list holding the unplayable candidate
        // sorts first.
        assertEquals("[1, 0]", order(6, playable, unplayable));
        // With equal first numbers, the candidate ending in 100 sorts before the one ending in
        // 200.
        assertEquals("[1, 0]", order(10, new TrackCandidate(settings, true, true, 100, 200), new TrackCandidate(settings, true, true, 100, 100)));
        assertTrue(new KindComparator(7).compare(Arrays.asList(new RankedTrack(2, 1), new RankedTrack(1, 9)), Arrays.asList(new RankedTrack(2, 5))) < 0);
    }

    /**
     * The raw TypeToken built from a reflected Type lets generic field types such as List<Long>
     * select their element adapters.
     */
    static String write(Gson gson, Type type, Object value) throws Exception {
        StringWriter out = new StringWriter();
        gson.getAdapter(new TypeToken(type)).write(new JsonWriter(out), value);
        return out.toString();
    }

    static Object read(Gson gson, Type type, String json) throws Exception {
        return gson.getAdapter(new TypeToken(type)).read(new JsonReader(new StringReader(json)));
    }

    /**
     * Declared only so that its fields' generic types can be read by reflection.
     */
    static class Holder {
        List<Long> ids;
        Map<Boolean, String> flags;
    }

    @JsonAdapter(PointAdapter.class)
    static class Point {
    }

    static class PointAdapter extends TypeAdapter {
        public void write(JsonWriter out, Object value) throws IOException {
            out.value("p");
        }

        public Object read(JsonReader in) throws IOException {
            // Any string other than "p" reads as null.
            return in.nextString().equals("p") ? new Point() : null;
        }
    }

    @Test
    public void containerAdaptersReadAndWriteJson() throws Exception {
        Gson gson = new Gson();
        Type ids = Holder.class.getDeclaredField("ids").getGenericType();
        Type flags = Holder.class.getDeclaredField("flags").getGenericType();
        assertEquals(Arrays.asList(1L, 2L), read(gson, ids, "[1,2]"));
        // The JSON key "true" is converted to a Boolean key.
        assertEquals("on", ((Map<?, ?>) read(gson, flags, "{\"true\":\"on\"}")).get(Boolean.TRUE));
        assertTrue(read(gson, Point.class, "\"p\"") instanceof Point);
        // Writing null produces the JSON literal null without reaching PointAdapter.write, which
        // would have written "p".
        assertEquals("null", write(gson, Point.class, null));
    }

    /** Knows only images whose first byte is [marker]; consumes what it reads. */
    static HeaderParser parser(int marker, ImageHeaderParser.ImageType type, int orientation) {
        return new HeaderParser() {
            public ImageHeaderParser.ImageType readType(ByteBuffer buffer) {
                // Each read advances the buffer or stream by one byte, so a caller that passes the
                // same source to several parsers must rewind it between them.
                return buffer.get() == marker ? type : UNKNOWN;
            }

            public ImageHeaderParser.ImageType readStreamType(InputStream is) throws IOException {
                return is.read() == marker ? type : UNKNOWN;
            }

            public int readOrientation(InputStream is, BytePool pool) throws IOException {
                return is.read() == marker ? orientation : -1;
            }
        };
    }

    @Test
    public void headerParsersAreTriedInTurnFromTheStart() throws Exception {
        List<HeaderParser> parsers = Arrays.asList(parser(1, GIF, 3), parser(9, PNG, 6));
        // Not markable, so it is wrapped; each parser reads from the first byte.
        InputStream stream = new FilterInputStream(new ByteArrayInputStream(new byte[]{9})) {
            public boolean markSupported() {
                return false;
            }
        };
        // The first parser reads 9 and gives up; getting 6 shows the stream was rewound, so the
        // second parser saw the same first byte.
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, stream, new BytePool()));
        assertEquals(PNG, ImageHeaderParserUtils.getType(parsers, new ByteArrayInputStream(new byte[]{9}), new BytePool()));
        // The ByteBuffer overload gives the same answer as the stream overload.
        assertEquals(PNG, ImageHeaderParserUtils.getType(ByteBuffer.wrap(new byte[]{9}), parsers));
    }

    @Test
    public void builderGrowsAndEmptyOrNullInputIsRefused() {
        // Starts with room for one element, so the later adds have to grow the array.
        ArrayBasedBuilder builder = new ArrayBasedBuilder(1) {
        };
        builder.addAllIterable(Arrays.asList("a", "b"));
        // The method reference is a plain Iterable rather than a Collection, so it is added
        // through its iterator.
        builder.addAllIterable(Collections.singleton("c")::iterator);
        // Only the first size slots hold elements; the array itself can be longer.
        assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(builder.contents).subList(0, builder.size));
        // A null among the elements is refused with NullPointerException.
        assertThrows(NullPointerException.class, () -> builder.addElements("f", null));
        assertThrows(IllegalArgumentException.class, () -> new ArrayBasedBuilder(-1) {
        });
        // An empty stage list is refused.
        assertThrows(IllegalArgumentException.class, () -> new CaptureStageList(new ArrayList()));
    }

    @Test
    public void adjacentRangesMergeOnTheResolvedUri() {
        RangedUri first = new RangedUri("seg/a.mp4", 0, 100);
        assertEquals(new RangedUri("http://h/v/seg/a.mp4", 0, 150), first.attemptMerge(new RangedUri("./seg/a.mp4", 100, 50), "http://h/v/x"));
        // The later range can be the receiver: the merged range keeps the earlier start, and the
        // open length -1 carries over.
        assertEquals(new RangedUri("http://h/v/seg/a.mp4", 0, -1), new RangedUri("seg/a.mp4", 100, -1).attemptMerge(first, "http://h/v/"));
        // A one-byte gap between 100 and 101 prevents the merge.
        assertNull(first.attemptMerge(new RangedUri("seg/a.mp4", 101, 50), "http://h/v/"));
        // "../g" drops the last segment d;p and one directory above it; a query-only reference
        // keeps the path and replaces the query.
        assertEquals("http://a/b/g", UriResolver.resolve("http://a/b/c/d;p?q", "../g"));
        assertEquals("http://a/b/c/d;p?y", UriResolver.resolve("http://a/b/c/d;p?q", "?y"));
    }

    @Test
    public void valueClassesCompareByContent() {
        assertEquals(new Dimensions(2, 3), new Dimensions(2, 3));
        assertEquals(new DeferToken(-1), DeferToken.UNDEFERRED);
        assertEquals(new WorkerFailure(), new WorkerFailure());
        assertEquals(new SuccessResult(Map.of(1, 2), Map.of()).hashCode(), new SuccessResult(Map.of(1, 2), Map.of()).hashCode());
        assertEquals(new SizedValueProvider(4), new SizedValueProvider(4));
        // majorVersion must equal the feature release of the running JVM.
        assertEquals(Runtime.version().feature(), JavaVersion.majorVersion);
    }

    @Test
    public void defaultViewingConditionsAreCam16s() {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        // The defaults are compared within small tolerances rather than exactly.
        assertEquals(29.98, conditions.achromaticResponse, 1e-2);
        assertEquals(0.3884, conditions.luminanceAdaptation, 1e-3);
        assertEquals(1.909, conditions.nonlinearity, 1e-3);
    }

    @Test
    public void unicodeKeywordsAreSetAndIllFormedOnesRefused() throws Exception {
        LocaleWrapper locale = new LocaleWrapper(new ULocale("en-US"));
        locale.setUnicodeKeyword("ca", new ArrayList(Arrays.asList("buddhist")));
        assertEquals("buddhist", locale.getKeywordMap().get("ca"));
        CodedException error = assertThrows(CodedException.class, () -> locale.setUnicodeKeyword("ca", new ArrayList(Arrays.asList("x"))));
        // A one-letter value is refused with error code 9, and the earlier value stays readable.
        assertEquals(9, error.code);
    }

    @Test
    public void typefaceIsBuiltFromAFontFamily() throws Exception {
        TypefaceFactory factory = new TypefaceFactory();
        // The family class is instantiated reflectively through its public no-arg constructor.
        Object family = factory.familyClass.getConstructor().newInstance();
        assertNotNull(factory.createTypeface(family));
    }

    @Test
    public void viewModelStoreClearsEveryModel() {
        ViewModelRegistry registry = new ViewModelRegistry();
        ViewModelInstance model = new ViewModelInstance();
        registry.viewModels.put("a", model);
        // clear marks every model as cleared and then empties the map.
        registry.clear();
        assertTrue(model.cleared);
        assertTrue(registry.viewModels.isEmpty());
    }

    @Test
    public void providerCacheKeepsConfiguredKeysAndDerivesFromThem() {
        CacheConfig config = new CacheConfig(Map.of("fonts", Arrays.asList("a", "b"), "fonts/bold", Arrays.asList("c")));
        CacheKey fonts = new CacheKey("fonts", null);
        CacheKey images = new CacheKey("images", null);
        // Of the requested keys only fonts has configuration, so images is dropped and the cache
        // keeps fonts alone.
        ProviderCache cache = new ProviderCache(config, 1, Set.of(fonts, images));
        assertEquals(Collections.singleton(fonts), cache.keys);
        // Only a, of the two configured entries a and b, ends up in the fonts entry.
        assertEquals(Collections.singleton("a"), cache.getOrCreate(fonts).entries.keySet());
        CacheKey bold = new CacheKey("fonts/bold", fonts);
        // A child key resolves through its own configured path, fonts/bold, giving c.
        assertEquals(Collections.singleton("c"), cache.getOrCreate(bold).entries.keySet());
        // A child of a key the cache dropped gives null.
        assertNull(cache.getOrCreate(new CacheKey("images/x", images)));
    }

    @Test
    public void registrationTaskCompletesOrFailsItsSource() throws Exception {
        RequestContext context = new RequestContext(new ClientToken());
        TaskSource source = new TaskSource();
        // On success the consumer completes the source's task.
        RemoteConsumer call = (client, taskSource) -> taskSource.task.trySetResult("registered");
        RegistrationTask task = new RegistrationTask(0, new RegistrationHolder(null, false, call), source, new ExceptionMapper());
        ResultBundle bundle = new ResultBundle();
        // Before the call runs, delivering a result records TRUE for this source in the bundle.
        task.onResultDelivered(bundle, true);
        assertEquals(Boolean.TRUE, bundle.results.get(source));
        task.executeRemoteCall(context);
        assertEquals("registered", source.task.getResult());
        // Running the call removes the source's entry from the bundle again.
        assertTrue(bundle.results.isEmpty());
        RemoteConsumer failure = (client, taskSource) -> {
            throw new RemoteException("gone");
        };
        new RegistrationTask(0, new RegistrationHolder(null, false, failure), source = new TaskSource(), new ExceptionMapper()).executeRemoteCall(context);
        // A RemoteException thrown by the consumer fails the source with an ApiException carrying
        // REMOTE_EXCEPTION.
        assertEquals(ApiTask.REMOTE_EXCEPTION, ((ApiException) source.task.getException()).getStatusCode());
        // Kind 2 with the holder's flag set and no source or mapper is refused.
        assertThrows(IllegalArgumentException.class, () -> new RegistrationTask(2, new RegistrationHolder(null, true, call), null, null));
    }

    @Test
    public void holdersAndForwarders() {
        assertEquals(0, DefaultValues.zeroValue.getValue());
        List<Object> seen = new ArrayList<>();
        // The supplier gives three bytes; the second recorded value joins the request id with that
        // count, giving "r3".
        new ForwardingHandler().process(() -> new byte[3], new RequestData("r"), seen::add, (data, count) -> seen.add(data.id + count));
        assertEquals("r3", seen.get(1));
    }
}
