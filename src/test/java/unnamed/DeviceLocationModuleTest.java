/*
 * Calls the location module's functions by name through an expo ModuleHolder. The platform side is
 * Robolectric's LocationManager shadow plus a geocoder shadow whose address list each test fills.
 * Every test starts with the network provider enabled and no permission granted. Tests then grant
 * permissions, set last known fixes or simulate a live fix, and read either the returned maps or
 * the CodedException code. Main-looper time is advanced to age fixes and to let pending requests
 * and timeouts run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.ModuleHolder;
import expo.modules.kotlin.exception.CodedException;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * SharedGeocoderShadow replaces the geocoder, so geocode and reverseGeocode read the addresses
 * each test puts in its static list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SharedGeocoderShadow.class)
public class DeviceLocationModuleTest {
    private Application app;
    private ShadowLocationManager locations;
    private ModuleHolder holder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The holder lets each test call a module function by name with a list of arguments.
        holder = new AppContext(app).registerModule(new DeviceLocationModule());
        // The list is static, so it is replaced here; otherwise addresses would carry over from
        // one test to the next.
        SharedGeocoderShadow.addresses = new ArrayList<>();
    }

    /**
     * Stamped with the current wall-clock and elapsed times, so the fix counts as fresh when it is
     * made.
     */
    static Location fix(String provider, double latitude, double longitude, float accuracy) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /**
     * Calls getCurrentPosition with the given accuracy, 1000.0 and a max age of 0, with a wait
     * limit of 10_000. The callback delivers the fix only once the expected requests exist, and
     * advances the main looper by 50 ms each time it runs.
     */
    private Object currentPosition(double accuracy, Location delivered) {
        // A GPS request is expected only when fine permission is granted, so the wait condition
        // checks GPS only in that case.
        boolean fine = app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        return holder.callAndWait("getCurrentPosition", Arrays.asList(accuracy, 1000.0, 0.0), () -> {
            // The fix comes once every provider's request is in, as the platform answers later.
            boolean requested = !locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty()
                    && (!fine || !locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
            if (delivered != null && requested) locations.simulateLocation(delivered);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }, 10_000);
    }

    /**
     * Returns the code of the CodedException the call throws. A normal return fails the test.
     */
    private String errorCode(Callable<?> call) throws Exception {
        try {
            call.call();
        } catch (CodedException e) {
            return e.getCode();
        }
        fail("no error");
        return null;
    }

    @Test
    public void lastKnownPositionPicksTheMostAccurateFreshEnoughFix() {
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 31.2, 121.4, 40f));
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 31.3, 121.5, 8f));
        // The arguments are a max age of 60 000 and a required accuracy of 50. Both fixes qualify,
        // and GPS at 8 beats network at 40.
        Map<?, ?> position = (Map<?, ?>) holder.callAndWait("getLastKnownPosition", Arrays.asList(60_000.0, 50.0));
        assertEquals(31.3, position.get("lat"));
        assertEquals(121.5, position.get("lng"));
        assertEquals(8.0, position.get("accuracy"));
        assertEquals("gps", position.get("provider"));

        // Less accurate than asked, or older than the max age: nothing qualifies.
        assertNull(holder.callAndWait("getLastKnownPosition", Arrays.asList(60_000.0, 5.0)));
        // 61 s of looper time pushes both fixes past the 60 000 ms max age.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(holder.callAndWait("getLastKnownPosition", Arrays.asList(60_000.0, 50.0)));
    }

    @Test
    public void currentPositionUsesTheCacheOrWaitsForAFreshFix() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 31.3, 121.5, 8f));
        // The 8 m GPS fix meets the 20 requirement and the 60 000 max age, so it comes from the
        // cache.
        Map<?, ?> cached = (Map<?, ?>) holder.callAndWait("getCurrentPosition", Arrays.asList(20.0, 1000.0, 60_000.0));
        assertEquals(31.3, cached.get("lat"));

        // With a max age of 0 the cache is skipped; the platform answers with a fix newer than 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The simulated 15 m network fix meets the 20 requirement and is returned.
        Map<?, ?> fresh = (Map<?, ?>) currentPosition(20.0, fix(LocationManager.NETWORK_PROVIDER, 39.9, 116.4, 15f));
        assertEquals(39.9, fresh.get("lat"));
        assertEquals("network", fresh.get("provider"));
        // After the fix arrives, the requests on both providers are removed.
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        assertTrue(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void currentPositionTimesOutWhenNoFixIsAccurateEnough() throws Exception {
        // With coarse permission only the network request is awaited. An 80 m fix never meets 20,
        // so the call fails with the timeout code and its request is removed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals("E_NATIVE_LOCATION_TIMEOUT",
                errorCode(() -> currentPosition(20.0, fix(LocationManager.NETWORK_PROVIDER, 39.9, 116.4, 80f))));
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void currentPositionRefusesWithoutPermissionOrAnEnabledProvider() throws Exception {
        // With no permission granted, the call fails on permission before any provider is checked.
        assertEquals("E_NATIVE_LOCATION_PERMISSION_DENIED", errorCode(() -> currentPosition(0.0, null)));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine permission with both providers off gives the services-disabled code instead.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals("E_NATIVE_LOCATION_SERVICES_DISABLED", errorCode(() -> currentPosition(0.0, null)));
    }

    @Test
    public void reverseGeocodeJoinsAddressLinesAndSkipsOutOfRangeCoordinates() {
        Address address = new Address(Locale.SIMPLIFIED_CHINESE);
        address.setLocality("上海市");
        address.setSubLocality("黄浦区");
        address.setThoroughfare("中山东一路");
        address.setAddressLine(0, "上海市黄浦区 ");
        address.setAddressLine(1, "中山东一路");
        SharedGeocoderShadow.addresses.add(address);

        // The address lines are trimmed and joined with no separator: "上海市黄浦区 " and "中山东一路" become
        // "上海市黄浦区中山东一路".
        List<?> results = (List<?>) holder.callAndWait("reverseGeocode", Arrays.asList(31.24, 121.49));
        Map<?, ?> result = (Map<?, ?>) results.get(0);
        // city comes from locality, district from subLocality and street from thoroughfare.
        assertEquals("上海市", result.get("city"));
        assertEquals("黄浦区", result.get("district"));
        assertEquals("中山东一路", result.get("street"));
        assertEquals("上海市黄浦区中山东一路", result.get("formattedAddress"));

        // Latitude 91 lies outside -90..90, so the result is empty even though the geocoder holds
        // an address.
        assertEquals(Collections.emptyList(), holder.callAndWait("reverseGeocode", Arrays.asList(91.0, 121.49)));
    }

    @Test
    public void geocodeKeepsOnlyAddressesWithCoordinates() {
        Address located = new Address(Locale.SIMPLIFIED_CHINESE);
        located.setLatitude(31.24);
        located.setLongitude(121.49);
        // This address has no coordinates and is dropped from the results.
        SharedGeocoderShadow.addresses.add(new Address(Locale.SIMPLIFIED_CHINESE));
        SharedGeocoderShadow.addresses.add(located);

        // The query is passed with surrounding spaces; a query of spaces alone returns an empty
        // list.
        List<?> results = (List<?>) holder.callAndWait("geocode", Collections.singletonList(" 外滩 "));
        assertEquals(1, results.size());
        assertEquals(31.24, ((Map<?, ?>) results.get(0)).get("latitude"));
        assertEquals(Collections.emptyList(), holder.callAndWait("geocode", Collections.singletonList("  ")));
    }

    @Test
    public void permissionsReportTheCoarseLocationGrant() {
        // With no grant, the status reads denied.
        Map<?, ?> before = (Map<?, ?>) holder.callAndWait("getForegroundPermissions", Collections.emptyList());
        assertEquals("denied", before.get("status"));
        assertEquals(false, before.get("granted"));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Coarse permission alone is enough for the request to report granted.
        Map<?, ?> after = (Map<?, ?>) holder.callAndWait("requestForegroundPermissions", Collections.emptyList());
        assertEquals("granted", after.get("status"));
        assertEquals(true, after.get("granted"));
    }

    @Test
    public void locationServicesFollowTheMasterSwitch() {
        assertEquals(true, holder.callAndWait("isLocationServicesEnabled", Collections.emptyList()));
        // Turning off location as a whole reports false even though the network provider stays
        // enabled.
        locations.setLocationEnabled(false);
        assertEquals(false, holder.callAndWait("isLocationServicesEnabled", Collections.emptyList()));
    }

    @Test
    public void providerStatusListsGpsNetworkPassiveAndFused() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The order is GPS, network, passive, fused. Here GPS is off, network is on from setUp,
        // passive reads on and fused off.
        assertEquals(Arrays.asList(false, true, true, false),
                holder.callAndWait("getProviderStatus", Collections.emptyList()));
    }
}
