/*
 * Plays the host for the app's native modules inside a Robolectric run. It builds one AppContext
 * on the application, registers every module class the package list names, and then looks each
 * module up by name. Before each call it shapes the shadowed platform: an installed package, files
 * in the cache or files directory, location fixes, geocoder addresses, media rows or retriever
 * metadata. It then prints what each call returns. Steps share the one application and its main
 * looper, so later idling also runs work queued by earlier calls.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.style.ImageSpan;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import cn.talvitro.petask.chatemoji.ChatEmojiInputView;

import expo.modules.ExpoModulesPackageList;
import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.ModuleHolder;
import expo.modules.kotlin.modules.Module;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import unnamed.AlbumThumbnailModuleTest;
import unnamed.DeviceStorageShadows;
import unnamed.LivePhotoFixtures;
import unnamed.MediaRowsProvider;
import unnamed.SharedGeocoderShadow;

/**
 * Does the host's part: loads the app's modules from ExpoModulesPackageList into an AppContext on
 * the application context, calls their functions by name and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceStorageShadows.Linux.class, DeviceStorageShadows.Storage.class, SharedGeocoderShadow.class})
public class ExpoHostExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every module below is registered on this one context, so they share the same application
        // and directories.
        AppContext appContext = new AppContext(app);
        for (Class<? extends Module> moduleClass : new ExpoModulesPackageList().getModulesList()) {
            // Each module is built by reflection through its no-argument constructor, so a module
            // class without one fails the whole run here.
            appContext.registerModule(moduleClass.getDeclaredConstructor().newInstance());
        }
        // The printed key set gives the module names that the later get calls look up; a name
        // missing from it would make that get return null and the call fail.
        System.out.println("modules: " + appContext.getModules().keySet());

        // A map app that handles geo: intents, installed through the package manager.
        PackageInfo info = new PackageInfo();
        // Installing a package and giving one of its activities a VIEW/DEFAULT filter for the geo
        // scheme makes the package manager resolve geo: intents to that activity. The module's app
        // list can then find something.
        info.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName component = new ComponentName(info.packageName, info.packageName + ".Navigate");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("geo");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);

        ModuleHolder navigation = appContext.getModules().get("PetaskNavigationApps");
        // The same coordinates and label go to both calls, and openNavigationApp takes an app key
        // before them.
        System.out.println("getAvailableNavigationApps: "
                + navigation.callAndWait("getAvailableNavigationApps", Arrays.asList(31.23, 121.47, "外滩")));
        System.out.println("openNavigationApp(amap): "
                + navigation.callAndWait("openNavigationApp", Arrays.asList("amap", 31.23, 121.47, "外滩")));
        // getNextStartedActivity returns the intent that openNavigationApp handed to
        // startActivity, or null if none was started.
        System.out.println("started: " + shadowOf(app).getNextStartedActivity());

        // A photo in the cache committed to an account's offline storage, inspected, and deleted.
        ModuleHolder storage = appContext.getModules().get("PetaskOfflineStorage");
        // The account directory is prepared before the commit so the commit has a place under that
        // account to write to.
        System.out.println("prepareAccountDirectory: " + storage.callAndWait("prepareAccountDirectory", Arrays.asList("account-1")));
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        // The commit's result is read as a map, and its uri entry is what inspectMediaFile and
        // deleteMediaFile are given afterwards. A result without that key would pass null to both.
        Map<?, ?> committed = (Map<?, ?>) storage.callAndWait("commitMediaFile",
                Arrays.asList("account-1", photo.toURI().toString(), "photo.jpg"));
        System.out.println("commitMediaFile: " + committed);
        System.out.println("inspectMediaFile: " + storage.callAndWait("inspectMediaFile", Arrays.asList("account-1", committed.get("uri"))));
        System.out.println("queryStorageCapacity: " + storage.callAndWait("queryStorageCapacity", Arrays.asList()));
        // The delete comes after the inspect and the capacity query, so both of those still see
        // the committed file.
        System.out.println("deleteMediaFile: " + storage.callAndWait("deleteMediaFile", Arrays.asList("account-1", committed.get("uri"))));

        // A cached GPS fix, then a fresh network fix delivered through the location manager, and an
        // address the geocoder returns.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both location permissions are granted first, and the network provider is switched on so
        // the later simulated network fix has an enabled provider.
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location cached = new Location(LocationManager.GPS_PROVIDER);
        cached.setLatitude(31.23);
        cached.setLongitude(121.47);
        cached.setAccuracy(12f);
        cached.setTime(System.currentTimeMillis());
        // Stamping the fix with the current elapsed-realtime clock, and not just wall time, lets
        // its age be measured on the same clock that the looper idling below advances.
        cached.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, cached);
        ModuleHolder location = appContext.getModules().get("PetaskDeviceLocation");
        System.out.println("getLastKnownPosition: "
                + location.callAndWait("getLastKnownPosition", Arrays.asList(60_000.0, 50.0)));

        // Idling the main looper 11 s moves the shadowed clock forward. The fresh fix stamped
        // after it is therefore 11 s younger than the cached one on elapsed realtime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Location fresh = new Location(LocationManager.NETWORK_PROVIDER);
        fresh.setLatitude(31.24);
        fresh.setLongitude(121.49);
        fresh.setAccuracy(20f);
        fresh.setTime(System.currentTimeMillis());
        fresh.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        System.out.println("getCurrentPosition: "
                + location.callAndWait("getCurrentPosition", Arrays.asList(50.0, 5000.0, 0.0), () -> {
                    locations.simulateLocation(fresh);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                }, 10_000));

        Address address = new Address(Locale.SIMPLIFIED_CHINESE);
        address.setLocality("上海市");
        address.setThoroughfare("中山东一路");
        address.setAddressLine(0, "上海市黄浦区中山东一路");
        // The geocoder shadow named in @Config keeps a static address list, and this entry is what
        // reverseGeocode gets back. Because the list is static, it outlives this run unless it is
        // cleared.
        SharedGeocoderShadow.addresses.add(address);
        System.out.println("reverseGeocode: " + location.callAndWait("reverseGeocode", Arrays.asList(31.24, 121.49)));

        // The chat input view, mounted through the host: props applied by name, text typed through
        // the IME's input connection, view functions called, and the events it sends printed.
        ModuleHolder chat = appContext.getModules().get("PetaskChatEmojiInput");
        File png = new File(app.getCacheDir(), "smile.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 64×64 PNG in the cache serves as the single asset that assetUris points at.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The event callback is a Kotlin function, so it must return Unit.INSTANCE; it only prints
        // each event name and payload.
        ChatEmojiInputView view = (ChatEmojiInputView) chat.createView(app, (event, payload) -> {
            System.out.println("event " + event + ": " + payload);
            return Unit.INSTANCE;
        });
        // A LinkedHashMap keeps the props in the order they are put.
        Map<String, Object> props = new LinkedHashMap<>();
        props.put("labels", Arrays.asList("smile"));
        props.put("assetUris", Arrays.asList(Uri.fromFile(png).toString()));
        props.put("maxTextChars", 20);
        props.put("value", "hi [smile]");
        chat.updateProps(view, props);
        // "hi [smile]" is 10 characters, so selecting 10 to 10 puts the caret at the end of the
        // value.
        chat.callAndWait("setSelection", Arrays.asList(view, 10, 10));
        // The editor's input connection with a fresh EditorInfo is the same path a soft keyboard
        // uses. A newCursorPosition of 1 leaves the caret after each committed text.
        InputConnection input = view.getEditor().onCreateInputConnection(new EditorInfo());
        input.commitText(" there, friend", 1);
        // Uncut, the text would reach 10 + 14 + 1 = 25 characters, past the maxTextChars of 20 set
        // above.
        input.commitText("!", 1);
        chat.callAndWait("insertEmoji", Arrays.asList(view, 0));
        System.out.println("finishText: " + chat.callAndWait("finishText", Arrays.asList(view)));
        // Counts the ImageSpans over the editor's whole text, from 0 to its length.
        System.out.println("emoji images: "
                + view.getEditor().getText().getSpans(0, view.getEditor().length(), ImageSpan.class).length);

        // A Motion Photo: a small JPEG whose XMP names the MP4 appended to it.
        File motionPhoto = new File(app.getFilesDir(), "motion.jpg");
        // The file holds a JPEG with the fixture video appended; the second argument to each
        // live-photo call is passed as null.
        Files.write(motionPhoto.toPath(), LivePhotoFixtures.motionPhoto(LivePhotoFixtures.video(1500, null)));
        ModuleHolder livePhoto = appContext.getModules().get("PetaskLivePhoto");
        System.out.println("inspectAndroidMotionPhoto: "
                + livePhoto.callAndWait("inspectAndroidMotionPhoto", Arrays.asList(motionPhoto.getPath(), null)));
        System.out.println("materializeAndroidMotionPhoto: "
                + livePhoto.callAndWait("materializeAndroidMotionPhoto", Arrays.asList(motionPhoto.getPath(), null)));
        // An image file for a thumbnail, and a media store that holds a few rows.
        ModuleHolder album = appContext.getModules().get("PetaskAlbumThumbnail");
        File image = AlbumThumbnailModuleTest.writeImage(app, "photo.png", 800, 600);
        System.out.println("getThumbnail: "
                + album.callAndWait("getThumbnail", Arrays.asList("1", Uri.fromFile(image).toString(), 200, "photo-1")));
        // The three rows are installed after getThumbnail, so only the two counts read them. An
        // empty options map gives the count with no filter.
        MediaRowsProvider.install().add(1, "camera", 1000, false).add(3, "camera", 2000, false).add(1, "screenshots", 3000, false);
        System.out.println("getDeviceMediaAssetCount({}): "
                + album.callAndWait("getDeviceMediaAssetCount", Arrays.asList(new HashMap<>())));
        System.out.println("getDeviceMediaAssetCount({mediaTypes: [image], albumId: camera}): "
                + album.callAndWait("getDeviceMediaAssetCount", Arrays.asList(Map.of("mediaTypes", Arrays.asList("image"), "albumId", "camera"))));

        // A 4 s 1920x1080 video in the cache, cut from 0.5 s to 3 s by the media editor.
        ModuleHolder editor = appContext.getModules().get("PetaskMediaEditor");
        File clip = new File(app.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), "video frames".getBytes(StandardCharsets.UTF_8));
        DataSource clipSource = DataSource.toDataSource(app, Uri.fromFile(clip));
        // The metadata is keyed by a DataSource built from the clip's Uri. A retriever opened on
        // that same Uri reports 1920×1080 and 4000 ms, even though the file only holds text.
        ShadowMediaMetadataRetriever.addMetadata(clipSource, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(clipSource, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(clipSource, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        // Each export-related call gets this runnable, which drains the main looper so work the
        // editor posted there runs.
        Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
        System.out.println("exportVideo: " + editor.callAndWait("exportVideo",
                Arrays.asList(Map.of("jobId", "clip-1", "uri", Uri.fromFile(clip).toString(), "startMs", 500.0, "endMs", 3000.0)), idle));
        // The cancel runs after exportVideo has already returned, so it is aimed at a job that is
        // no longer running.
        System.out.println("cancelExport(clip-1): " + editor.callAndWait("cancelExport", Arrays.asList("clip-1"), idle));
    }
}
