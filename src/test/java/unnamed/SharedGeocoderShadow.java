/*
 * Robolectric shadow that makes Geocoder report itself present and answers both listener-based
 * lookups from one static address list, ignoring the coordinates and the location name.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Geocoder shadow whose answers every instance shares: the module makes a new Geocoder per call. */
@Implements(Geocoder.class)
public class SharedGeocoderShadow {
    /**
     * Static, so every Geocoder instance sees it; its contents persist between tests unless a test
     * clears them.
     */
    public static List<Address> addresses = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        // Hands the listener at most maxResults addresses as a view of the shared list; an empty
        // list gives an empty result.
        listener.onGeocode(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }

    @Implementation
    protected void getFromLocationName(String locationName, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }
}
