package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import expo.modules.ExpoModulesPackageList;
import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.ModuleHolder;
import expo.modules.kotlin.modules.Module;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AlbumThumbnailModuleTest;
import unnamed.MediaRowsProvider;

/**
 * Does the host's part: loads the app's modules from ExpoModulesPackageList into an AppContext on
 * the application context, calls their functions by name and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpoHostExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext appContext = new AppContext(app);
        for (Class<? extends Module> moduleClass : new ExpoModulesPackageList().getModulesList()) {
            appContext.registerModule(moduleClass.getDeclaredConstructor().newInstance());
        }
        System.out.println("modules: " + appContext.getModules().keySet());

        // A map app that handles geo: intents, installed through the package manager.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName component = new ComponentName(info.packageName, info.packageName + ".Navigate");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("geo");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);

        ModuleHolder navigation = appContext.getModules().get("PetaskNavigationApps");
        System.out.println("getAvailableNavigationApps: "
                + navigation.callAndWait("getAvailableNavigationApps", Arrays.asList(31.23, 121.47, "外滩")));
        System.out.println("openNavigationApp(amap): "
                + navigation.callAndWait("openNavigationApp", Arrays.asList("amap", 31.23, 121.47, "外滩")));
        System.out.println("started: " + shadowOf(app).getNextStartedActivity());

        // An image file for a thumbnail, and a media store that holds a few rows.
        ModuleHolder album = appContext.getModules().get("PetaskAlbumThumbnail");
        File image = AlbumThumbnailModuleTest.writeImage(app, "photo.png", 800, 600);
        System.out.println("getThumbnail: "
                + album.callAndWait("getThumbnail", Arrays.asList("1", Uri.fromFile(image).toString(), 200, "photo-1")));
        MediaRowsProvider.install().add(1, "camera", 1000, false).add(3, "camera", 2000, false).add(1, "screenshots", 3000, false);
        System.out.println("getDeviceMediaAssetCount({}): "
                + album.callAndWait("getDeviceMediaAssetCount", Arrays.asList(new HashMap<>())));
        System.out.println("getDeviceMediaAssetCount({mediaTypes: [image], albumId: camera}): "
                + album.callAndWait("getDeviceMediaAssetCount", Arrays.asList(Map.of("mediaTypes", Arrays.asList("image"), "albumId", "camera"))));
    }
}
