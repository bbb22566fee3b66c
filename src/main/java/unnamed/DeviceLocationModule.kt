/*
 * Exposes device location, geocoding and location-permission queries to JavaScript as an Expo
 * module named "PetaskDeviceLocation". Cached fixes from the GPS, network and passive providers
 * are filtered by age and accuracy, and the best one is turned into a map by locationToMap.
 * Forward and reverse geocoding use Geocoder with the Simplified Chinese locale. On Android 13 and
 * later they use the callback API, bridged into a coroutine by geocodeListener; older versions run
 * the blocking call on the IO dispatcher, and both paths fall back to an empty list on failure.
 * Permission and status queries read appContext each time, and the status checks turn exceptions
 * into false.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.SystemClock
import androidx.core.content.ContextCompat
import expo.modules.interfaces.permissions.Permissions
import expo.modules.interfaces.permissions.PermissionsResponseListener
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.functions.Coroutine
import expo.modules.kotlin.modules.Module
import unnamed.ModuleDefinition
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Consumer
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class DeviceLocationModule() : Module() {
    override fun definition() = ModuleDefinition {
        Name("PetaskDeviceLocation")

        // JavaScript numbers arrive as Double and are narrowed to Long and Float here. The promise
        // resolves with null when there is no context, no LocationManager or no cached fix that
        // qualifies.
        AsyncFunction("getLastKnownPosition") { maxAgeMs: Double, maxAccuracyM: Double, promise: Promise ->
            val locationManager = appContext.reactContext?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            val location = locationManager?.let { manager ->
                getBestLastKnownLocation(manager, maxAgeMs.toLong(), maxAccuracyM.toFloat())
            }
            promise.resolve(location?.let(::locationToMap))
        }

        // Runs as a coroutine, so the value the call returns becomes the promise result.
        AsyncFunction("getCurrentPosition") Coroutine { accuracy: Double, timeoutMs: Double, maxAgeMs: Double ->
            currentLocation(this@DeviceLocationModule, timeoutMs = timeoutMs, maxAgeMs = maxAgeMs, horizontalAccuracyMeters = accuracy)
        }

        AsyncFunction("reverseGeocode") Coroutine { latitude: Double, longitude: Double ->
            reverseGeocode(this@DeviceLocationModule, latitude, longitude)
        }

        AsyncFunction("geocode") Coroutine { address: String ->
            geocodeAddress(this@DeviceLocationModule, address)
        }

        // Only the coarse-location permission is checked.
        AsyncFunction("getForegroundPermissions") { promise: Promise ->
            getForegroundPermissions(promise)
        }

        // Resolves with the permission status read again after the user answers, not with the raw
        // request response.
        AsyncFunction("requestForegroundPermissions") { promise: Promise ->
            requestForegroundPermissions(promise)
        }

        AsyncFunction("isLocationServicesEnabled") {
            isLocationEnabled()
        }

        // Resolves with four booleans in a fixed order: GPS, network, passive, then whether a
        // provider named "fused" is in the enabled list.
        AsyncFunction("getProviderStatus") {
            val locationManager = appContext.reactContext?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            // getProviders(true) lists only enabled providers. A missing manager gives an empty
            // list, so all four flags come back false.
            val providers = locationManager?.getProviders(true)?.filterNotNull() ?: emptyList()

            listOf(
                isProviderEnabledSafe(providers, locationManager, LocationManager.GPS_PROVIDER),
                isProviderEnabledSafe(providers, locationManager, LocationManager.NETWORK_PROVIDER),
                isProviderEnabledSafe(providers, locationManager, LocationManager.PASSIVE_PROVIDER),
                providers.any { provider -> provider == "fused" },
            )
        }
    }

    private fun getForegroundPermissions(promise: Promise) {
        val permissions = appContext.permissions
        if (permissions == null) {
            promise.reject("E_NATIVE_LOCATION_UNAVAILABLE", "系统权限管理器不可用", null)
            return
        }
        Permissions.getPermissionsWithPermissionsManager(
            permissions,
            promise,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }

    private fun requestForegroundPermissions(promise: Promise) {
        val permissions = appContext.permissions
        if (permissions == null) {
            promise.reject("E_NATIVE_LOCATION_UNAVAILABLE", "系统权限管理器不可用", null)
            return
        }
        // The listener ignores the response object and calls getForegroundPermissions, which
        // resolves the same promise.
        permissions.askForPermissions(
            PermissionsResponseListener { getForegroundPermissions(promise) },
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }

    internal suspend fun geocodeAddress(address: String): List<Map<String, Double>> {
        val context = appContext.reactContext ?: return emptyList()
        val query = address.trim()
        if (query.isEmpty() || !Geocoder.isPresent()) {
            return emptyList()
        }
        // The locale sets the language of the returned address fields, not which places can be
        // matched.
        val geocoder = Geocoder(context, Locale.SIMPLIFIED_CHINESE)

        // Both branches ask for at most 5 results.
        val results: List<Address> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            suspendCancellableCoroutine { continuation ->
                try {
                    geocoder.getFromLocationName(query, 5, geocodeListener(continuation))
                } catch (e: Throwable) {
                    // The isActive check stops a second resume if the listener already resumed
                    // before the exception, because resuming twice would throw.
                    if (continuation.isActive) {
                        continuation.resume(emptyList())
                    }
                }
            }
        } else {
            withContext(Dispatchers.IO) {
                @Suppress("DEPRECATION")
                runCatching { geocoder.getFromLocationName(query, 5) }.getOrNull().orEmpty()
            }
        }

        // Addresses without both coordinates are dropped, so the result can be shorter than what
        // the geocoder returned.
        return results
            .filter { result -> result.hasLatitude() && result.hasLongitude() }
            .map { result ->
                mapOf(
                    "latitude" to result.latitude,
                    "longitude" to result.longitude,
                )
            }
    }

    internal suspend fun reverseGeocodeCoordinates(latitude: Double, longitude: Double): List<Map<String, String?>> {
        val context = appContext.reactContext ?: return emptyList()
        // Invalid input returns an empty list without calling the geocoder. For example, latitude
        // 91.0 or NaN returns an empty list.
        if (!latitude.isFinite() || latitude < -90.0 || latitude > 90.0 ||
            !longitude.isFinite() || longitude < -180.0 || longitude > 180.0 ||
            !Geocoder.isPresent()
        ) {
            return emptyList()
        }
        val geocoder = Geocoder(context, Locale.SIMPLIFIED_CHINESE)

        val results: List<Address> = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            withContext(Dispatchers.IO) {
                @Suppress("DEPRECATION")
                runCatching { geocoder.getFromLocation(latitude, longitude, 5) }.getOrNull().orEmpty()
            }
        } else {
            suspendCancellableCoroutine { continuation ->
                try {
                    geocoder.getFromLocation(latitude, longitude, 5, geocodeListener(continuation))
                } catch (e: Throwable) {
                    if (continuation.isActive) {
                        continuation.resume(emptyList())
                    }
                }
            }
        }

        // An address with no lines has a maxAddressLineIndex of -1, so the range is empty and no
        // lines are read.
        return results.map { address ->
            val lines = (0..address.maxAddressLineIndex).mapNotNull { index ->
                address.getAddressLine(index)?.trim()?.takeIf { line -> line.isNotEmpty() }
            }
            // Lines are joined with no separator: "A" and "B" become "AB". If every line was
            // blank, the field is null.
            val formattedAddress: String? = lines.joinToString("").ifEmpty { null }

            mapOf(
                "city" to address.locality,
                "district" to address.subLocality,
                "subregion" to address.subAdminArea,
                "region" to address.adminArea,
                "country" to address.countryName,
                "isoCountryCode" to address.countryCode,
                "postalCode" to address.postalCode,
                "street" to address.thoroughfare,
                "streetNumber" to address.subThoroughfare,
                "name" to address.featureName,
                "formattedAddress" to formattedAddress,
            )
        }
    }

    // Picks the freshest-enough cached fix; a non-positive max age disables the cache.
    internal fun getBestLastKnownLocation(
        locationManager: LocationManager,
        maxAgeMs: Long,
        maxAccuracyM: Float,
    ): Location? {
        // A maxAgeMs of 0 or less disables the cache.
        if (maxAgeMs <= 0L) {
            return null
        }
        val candidates = listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER,
        ).mapNotNull { provider ->
            runCatching { locationManager.getLastKnownLocation(provider) }.getOrNull()
        }

        return candidates
            .filter { location ->
                if (!isValidLocation(location)) {
                    return@filter false
                }
                val elapsedRealtimeNanos = location.elapsedRealtimeNanos
                // Age comes from the monotonic clock when the fix has a timestamp there. For
                // example, a current reading of 10,000,000,000 ns and a fix at 7,000,000,000 ns
                // give 3000 ms. Otherwise the wall clock is used. maxOf clamps negative ages, such
                // as after a clock change, to 0.
                val ageMs = if (elapsedRealtimeNanos > 0L) {
                    maxOf(0L, (SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos) / 1_000_000L)
                } else {
                    maxOf(0L, System.currentTimeMillis() - location.time)
                }
                // A maxAccuracyM of 0 or less turns off the accuracy filter. Otherwise a fix must
                // report an accuracy: with a limit of 50, a fix at 30 m passes and one at 80 m
                // fails.
                ageMs <= maxAgeMs &&
                    (maxAccuracyM <= 0f || location.hasAccuracy() && location.accuracy <= maxAccuracyM)
            }
            .sortedBy { location -> if (location.hasAccuracy()) location.accuracy else Float.MAX_VALUE }
            .firstOrNull()
    }

    // Rejects non-finite, out-of-range and (0, 0) coordinates.
    internal fun isValidLocation(location: Location): Boolean {
        val latitude = location.latitude
        val longitude = location.longitude
        return latitude.isFinite() && longitude.isFinite() &&
            latitude >= -90.0 && latitude <= 90.0 &&
            longitude >= -180.0 && longitude <= 180.0 &&
            (Math.abs(latitude) >= 1e-8 || Math.abs(longitude) >= 1e-8)
    }

    /**
     * timestamp is the fix's wall-clock time in milliseconds, sent as a Double. accuracy is null
     * when the fix has none.
     */
    internal fun locationToMap(location: Location): Map<String, Any?> {
        return mapOf(
            "lat" to location.latitude,
            "lng" to location.longitude,
            "accuracy" to if (location.hasAccuracy()) location.accuracy.toDouble() else null,
            "provider" to (location.provider ?: "unknown"),
            "timestamp" to location.time.toDouble(),
        )
    }

    private fun isProviderEnabledSafe(
        providers: List<String>,
        locationManager: LocationManager?,
        provider: String,
    ): Boolean {
        // A provider missing from the enabled list counts as off without querying the manager.
        if (!providers.contains(provider)) {
            return false
        }
        return runCatching { locationManager != null && locationManager.isProviderEnabled(provider) }
            .getOrDefault(DEFAULT_BOOLEAN_VALUE)
    }

    private fun isLocationEnabled(): Boolean {
        val context = appContext.reactContext ?: return DEFAULT_BOOLEAN_VALUE
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return DEFAULT_BOOLEAN_VALUE

        // API 28 and later expose the single system location switch.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return runCatching { locationManager.isLocationEnabled }
                .getOrDefault(DEFAULT_BOOLEAN_VALUE)
        }

        // Before API 28, location counts as on if either GPS or network is enabled. The passive
        // provider is ignored.
        return listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
        ).any { provider ->
            runCatching { locationManager.isProviderEnabled(provider) }.getOrDefault(DEFAULT_BOOLEAN_VALUE)
        }
    }
}

// Resumes with the geocoder's addresses, or an empty list when the geocoder reports an error.
private fun geocodeListener(continuation: CancellableContinuation<List<Address>>) =
    object : Geocoder.GeocodeListener {
        // Guards against resuming after cancellation or after the catch path has already resumed.
        override fun onGeocode(addresses: MutableList<Address>) {
            if (continuation.isActive) {
                continuation.resume(addresses)
            }
        }

        // The error message is discarded, so callers cannot tell a failure from no matches.
        override fun onError(errorMessage: String?) {
            if (continuation.isActive) {
                continuation.resume(emptyList())
            }
        }
    }

/**
 * Fallback for every status check that has no context or manager, or whose query throws.
 */
private const val DEFAULT_BOOLEAN_VALUE = false
