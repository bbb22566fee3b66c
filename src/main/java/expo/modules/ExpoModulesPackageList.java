package expo.modules;

import java.util.Arrays;
import java.util.List;

import expo.modules.kotlin.modules.Module;
import unnamed.AlbumThumbnailModule;
import unnamed.ChatEmojiInputModule;
import unnamed.DeviceLocationModule;
import unnamed.NavigationAppsModule;
import unnamed.OfflineStorageModule;

/**
 * The app's native modules, as autolinking lists them: the host loads each class in this list.
 */
public class ExpoModulesPackageList {
    public List<Class<? extends Module>> getModulesList() {
        return Arrays.asList(
                NavigationAppsModule.class,
                OfflineStorageModule.class,
                DeviceLocationModule.class,
                ChatEmojiInputModule.class,
                AlbumThumbnailModule.class
        );
    }
}
