/*
 * Robolectric tests for the navigation-app module, called by name through its ModuleHolder against
 * a shadowed package manager. installMapApp installs a package and, when asked, an activity with a
 * VIEW filter for the geo scheme. The module lists known candidates and opens one only when such a
 * handler resolves. Activity checks are on, so an intent with no matching activity fails instead
 * of passing silently.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.ModuleHolder;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationAppsModuleTest {
    private Application app;
    private ModuleHolder holder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        holder = new AppContext(app).registerModule(new NavigationAppsModule());
        shadowOf(app).checkActivities(true);
    }

    /** Installs a package; with a geo: filter when [handlesGeo]. */
    static void installMapApp(Application app, String packageName, boolean handlesGeo) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        if (handlesGeo) {
            ComponentName component = new ComponentName(packageName, packageName + ".Navigate");
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            // CATEGORY_DEFAULT is needed because implicit activity intents are resolved as though
            // they carry that category.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("geo");
            // The activity must exist before a filter can be attached to it.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        }
    }

    @Test
    public void listsInstalledCandidatesOnlyWhenAGeoHandlerExists() {
        installMapApp(app, "com.tencent.map", false);
        // The tencent package is installed but nothing handles geo:, so no app is listed.
        assertEquals(0, ((List<?>) holder.callAndWait("getAvailableNavigationApps", Arrays.asList(1.5, 2.5, "Home"))).size());

        installMapApp(app, "com.autonavi.minimap", true);
        List<?> apps = (List<?>) holder.callAndWait("getAvailableNavigationApps", Arrays.asList(1.5, 2.5, "Home"));
        // Once one geo handler exists, both installed candidates are listed, not only the one that
        // handles geo:.
        assertEquals(2, apps.size());
        // amap comes first even though tencent was installed first, so the order is the module's
        // own.
        Map<?, ?> amap = (Map<?, ?>) apps.get(0);
        assertEquals("amap", amap.get("id"));
        assertEquals("com.autonavi.minimap", amap.get("packageName"));
        assertEquals("amapuri://", amap.get("schemePrefix"));
        assertEquals("tencent", ((Map<?, ?>) apps.get(1)).get("id"));
    }

    @Test
    public void opensTheAppOnAGeoIntentWithTheEncodedLabel() {
        installMapApp(app, "com.autonavi.minimap", true);
        // A blank label is replaced by a fixed default before encoding.
        assertEquals(true, holder.callAndWait("openNavigationApp", Arrays.asList("amap", 1.5, 2.5, " ")));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", started.getPackage());
        // The data is geo:lat,lng, with q holding the coordinates and then the label in
        // parentheses, form-encoded: the comma as %2C, spaces as + and the brackets as %28 and
        // %29.
        assertEquals("geo:1.5,2.5?q=1.5%2C2.5+%28%E7%9B%AE%E7%9A%84%E5%9C%B0%29", started.getDataString());
        // The flag is needed because the activity is started from the application context, not
        // from an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void refusesUnknownIdsMissingAppsAndAppsWithoutGeoHandler() {
        // An unknown id, a known id whose app is absent and an installed app with no geo handler
        // each resolve false.
        assertEquals(false, holder.callAndWait("openNavigationApp", Arrays.asList("nokia", 1.5, 2.5, "x")));
        assertEquals(false, holder.callAndWait("openNavigationApp", Arrays.asList("google", 1.5, 2.5, "x")));
        installMapApp(app, "com.baidu.BaiduMap", false);
        assertEquals(false, holder.callAndWait("openNavigationApp", Arrays.asList("baidu", 1.5, 2.5, "x")));
        // None of the three refusals started an activity.
        assertFalse(shadowOf(app).getNextStartedActivity() != null);
    }
}
