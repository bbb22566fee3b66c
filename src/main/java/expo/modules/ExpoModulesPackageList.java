/*
 * Exposes the app's seven module classes to the host as one list, in a fixed order that is rebuilt
 * on each call.
 */
package expo.modules;

import expo.modules.kotlin.modules.Module;

import java.util.Arrays;
import java.util.List;

import unnamed.AlbumThumbnailModule;
import unnamed.ChatEmojiInputModule;
import unnamed.DeviceLocationModule;
import unnamed.LivePhotoModule;
import unnamed.MediaEditorModule;
import unnamed.NavigationAppsModule;
import unnamed.OfflineStorageModule;

/**
 * The app's native modules, as autolinking lists them: the host loads each class in this list.
 */
public class ExpoModulesPackageList {
    /**
     * Arrays.asList gives a fixed-size list over a new array each time, so callers can read or
     * reorder entries but not add or remove modules.
     */
    public List<Class<? extends Module>> getModulesList() {
        return Arrays.asList(
                NavigationAppsModule.class,
                OfflineStorageModule.class,
                DeviceLocationModule.class,
                ChatEmojiInputModule.class,
                LivePhotoModule.class,
                AlbumThumbnailModule.class,
                MediaEditorModule.class
        );
    }
}
