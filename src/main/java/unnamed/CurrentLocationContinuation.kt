/*
 * Fetches one device location as a suspending call. It clamps the inputs, then checks the context,
 * the permissions and the location service, and returns a recent cached fix when the max age
 * allows one. Otherwise it asks every enabled network or GPS provider at the same time. The
 * provider requests, the timeout, error handling and coroutine cancellation all share one
 * AtomicBoolean, so the first of these to finish wins and every later path does nothing. The
 * winner clears the timeout, the listeners and the cancellation signals before it resumes the
 * continuation, and the two geocoding functions only forward to the owner module.
 */
package unnamed

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import expo.modules.kotlin.exception.CodedException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Consumer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal suspend fun currentLocation(
  owner: DeviceLocationModule,
  timeoutMs: Double,
  maxAgeMs: Double,
  horizontalAccuracyMeters: Double
): Any? {
  // The timeout has a 500 ms floor, so 0 or a negative value still waits half a second; 120.7
  // truncates to 120 and becomes 500. A negative age or accuracy becomes 0, which turns off the
  // cache lookup or the accuracy filter.
  val timeoutMillis = maxOf(500L, timeoutMs.toLong())
  val maxAgeMillis = maxOf(0L, maxAgeMs.toLong())
  val requiredAccuracyMeters = maxOf(0f, horizontalAccuracyMeters.toFloat())

  val reactContext = owner.appContext.reactContext
    ?: throw CodedException("E_NATIVE_LOCATION_UNAVAILABLE", "原生定位上下文不可用", null)

  // Either fine or coarse permission is enough to go on; the call fails only when both are
  // missing.
  if (reactContext.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED &&
    reactContext.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED
  ) {
    throw CodedException("E_NATIVE_LOCATION_PERMISSION_DENIED", "未获得定位权限，请在系统设置中允许「示例应用」使用位置信息。", null)
  }

  val locationManager = reactContext.getSystemService(android.content.Context.LOCATION_SERVICE) as? android.location.LocationManager
    ?: throw CodedException("E_NATIVE_LOCATION_UNAVAILABLE", "系统定位服务不可用", null)

  // A max age of 0 skips the cache. A cached hit returns before any provider is asked or any timer
  // is posted.
  if (maxAgeMillis > 0L) {
    val cachedLocation = owner.getBestLastKnownLocation(locationManager, maxAgeMillis, requiredAccuracyMeters)
    if (cachedLocation != null) {
      return owner.locationToMap(cachedLocation)
    }
  }

  // If listing providers throws, the list counts as empty, and the check below then fails with the
  // unavailable error.
  val allProviders = try { locationManager.allProviders } catch (_: Throwable) { emptyList<String>() }
  // Network is always requested, and GPS only with fine permission; with coarse permission alone
  // on a device that has both providers, the result is just network.
  val requestedProviders = buildList {
    add(android.location.LocationManager.NETWORK_PROVIDER)
    if (reactContext.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
      add(android.location.LocationManager.GPS_PROVIDER)
    }
  }
    .filter { it in allProviders }

  if (requestedProviders.isEmpty()) {
    throw CodedException("E_NATIVE_LOCATION_UNAVAILABLE", "设备没有可用的系统定位来源，请手动选择城市。", null)
  }

  // A provider whose enabled check throws counts as disabled.
  val enabledProviders = requestedProviders.filter {
    try { locationManager.isProviderEnabled(it) } catch (_: Throwable) { false }
  }

  if (enabledProviders.isEmpty()) {
    // From Android P the master location switch can be queried, so the message tells apart the
    // switch being off from the providers being off; older versions always get the provider
    // message.
    val enabledMessage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      val locationEnabled = try { locationManager.isLocationEnabled } catch (_: Throwable) { false }
      if (!locationEnabled) "请先在系统设置中打开「定位 / 位置信息」总开关，再重试。" else "系统定位来源已关闭，请在系统设置中开启后重试。"
    } else {
      "系统定位来源已关闭，请在系统设置中开启后重试。"
    }
    throw CodedException("E_NATIVE_LOCATION_SERVICES_DISABLED", enabledMessage, null)
  }

  return suspendCancellableCoroutine { continuation ->
    val mainHandler = Handler(Looper.getMainLooper())
    // Set by whichever path ends the request first; every other path checks it with compareAndSet
    // and returns.
    val finished = AtomicBoolean(false)
    // The listeners are used before Android R and the signals from R on; stopLocationRequests
    // empties both lists.
    val legacyListeners = mutableListOf<Any>()
    val cancellationSignals = mutableListOf<CancellationSignal>()
    // lateinit lets the runnable hand itself to handleLocationError, which then removes it from
    // the handler.
    lateinit var timeoutRunnable: Runnable
    timeoutRunnable = Runnable {
      handleLocationError(finished, continuation, timeoutRunnable, mainHandler, legacyListeners, cancellationSignals, locationManager, "E_NATIVE_LOCATION_TIMEOUT", "定位超时，请检查手机 GPS/网络定位是否开启后重试。")
    }
    // The timer is posted before any request starts, so it also covers a provider that never
    // answers.
    mainHandler.postDelayed(timeoutRunnable, timeoutMillis)

    // Marking the request finished makes late callbacks drop their fixes, and the registered
    // requests are then stopped.
    continuation.invokeOnCancellation {
      finished.set(true)
      mainHandler.removeCallbacks(timeoutRunnable)
      legacyListeners.forEach { listener ->
        try { locationManager.removeUpdates(listener as android.location.LocationListener) } catch (_: Throwable) {}
      }
      // Only the Android R branch creates signals, so they exist only there.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        cancellationSignals.forEach { signal ->
          try { signal.cancel() } catch (_: Throwable) {}
        }
      }
    }

    try {
      // Each enabled provider gets its own request, and the fixes race. Callbacks run on the main
      // thread, either through the main executor or through the main looper.
      enabledProviders.forEach { provider ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          val cancellationSignal = CancellationSignal()
          // The signal is recorded before the call, so a stop that comes during or after the call
          // can still cancel it.
          cancellationSignals.add(cancellationSignal)
          locationManager.getCurrentLocation(
            provider,
            cancellationSignal,
            reactContext.mainExecutor,
            CurrentLocationCallback(owner, requiredAccuracyMeters, finished, continuation, timeoutRunnable, mainHandler, legacyListeners, cancellationSignals, locationManager)
          )
        } else {
          val listener = LegacyLocationListener(owner, requiredAccuracyMeters, finished, continuation, timeoutRunnable, mainHandler, legacyListeners, cancellationSignals, locationManager)
          // The listener is registered here first so that a stop can later remove it.
          legacyListeners.add(listener)
          locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper())
        }
      }
    } catch (error: SecurityException) {
      // A SecurityException from any provider fails the whole request with the permission error,
      // and providers that were already registered are then removed.
      handleLocationError(finished, continuation, timeoutRunnable, mainHandler, legacyListeners, cancellationSignals, locationManager, "E_NATIVE_LOCATION_PERMISSION_DENIED", "未获得定位权限，请在系统设置中允许「示例应用」使用位置信息。")
    } catch (error: Throwable) {
      // Other failures use the exception's message when it has one.
      handleLocationError(finished, continuation, timeoutRunnable, mainHandler, legacyListeners, cancellationSignals, locationManager, "E_NATIVE_LOCATION_UNAVAILABLE", error.message ?: "系统定位服务不可用")
    }
  }
}

internal suspend fun reverseGeocode(owner: DeviceLocationModule, latitude: Double, longitude: Double): Any? =
  owner.reverseGeocodeCoordinates(latitude, longitude)

internal suspend fun geocodeAddress(owner: DeviceLocationModule, address: String): Any? =
  owner.geocodeAddress(address)

// Fails the request once: the timeout and every provider request are dropped first.
internal fun handleLocationError(
  finished: AtomicBoolean,
  continuation: CancellableContinuation<Any?>,
  timeoutRunnable: Runnable,
  mainHandler: Handler,
  legacyListeners: MutableList<Any>,
  cancellationSignals: MutableList<CancellationSignal>,
  locationManager: LocationManager,
  code: String,
  message: String
) {
  // The continuation resumes only once; a second error, or an error after a fix, returns here.
  if (!finished.compareAndSet(false, true)) {
    return
  }
  stopLocationRequests(timeoutRunnable, mainHandler, legacyListeners, cancellationSignals, locationManager)
  continuation.resumeWithException(CodedException(code, message, null))
}

private fun stopLocationRequests(
  timeoutRunnable: Runnable,
  mainHandler: Handler,
  legacyListeners: MutableList<Any>,
  cancellationSignals: MutableList<CancellationSignal>,
  locationManager: LocationManager
) {
  // Removing the timer stops a later timeout error. Each removal or cancel is wrapped on its own,
  // so one failure does not skip the rest, and then both lists are cleared.
  mainHandler.removeCallbacks(timeoutRunnable)
  legacyListeners.toList().forEach { listener ->
    try { locationManager.removeUpdates(listener as LocationListener) } catch (_: Throwable) {}
  }
  legacyListeners.clear()
  cancellationSignals.toList().forEach { signal ->
    try { signal.cancel() } catch (_: Throwable) {}
  }
  cancellationSignals.clear()
}

// Resumes with the first valid fix that meets the accuracy limit (any accuracy when the limit is 0);
// later fixes, and fixes after the timeout or an error, are ignored.
private fun deliverLocation(
  owner: DeviceLocationModule,
  location: Location?,
  requiredAccuracyMeters: Float,
  finished: AtomicBoolean,
  continuation: CancellableContinuation<Any?>,
  timeoutRunnable: Runnable,
  mainHandler: Handler,
  legacyListeners: MutableList<Any>,
  cancellationSignals: MutableList<CancellationSignal>,
  locationManager: LocationManager
) {
  // A null or invalid fix is dropped, and the request keeps waiting for another provider or the
  // timeout.
  if (location == null || !owner.isValidLocation(location)) {
    return
  }
  // With a limit of 50, an accuracy of 30 passes, while 80 or no accuracy at all is dropped. If no
  // provider meets the limit, the timeout ends the request.
  if (requiredAccuracyMeters > 0f && (!location.hasAccuracy() || location.accuracy > requiredAccuracyMeters)) {
    return
  }
  // The filters run before the flag is claimed, so a rejected fix never blocks a later good one.
  if (!finished.compareAndSet(false, true)) {
    return
  }
  stopLocationRequests(timeoutRunnable, mainHandler, legacyListeners, cancellationSignals, locationManager)
  continuation.resume(owner.locationToMap(location))
}

// Answer of LocationManager.getCurrentLocation; a null answer (no fix) is dropped.
internal class CurrentLocationCallback(
  private val owner: DeviceLocationModule,
  private val requiredAccuracyMeters: Float,
  private val finished: AtomicBoolean,
  private val continuation: CancellableContinuation<Any?>,
  private val timeoutRunnable: Runnable,
  private val mainHandler: Handler,
  private val legacyListeners: MutableList<Any>,
  private val cancellationSignals: MutableList<CancellationSignal>,
  private val locationManager: LocationManager
) : Consumer<Location?> {
  override fun accept(location: Location?) {
    deliverLocation(owner, location, requiredAccuracyMeters, finished, continuation, timeoutRunnable, mainHandler, legacyListeners, cancellationSignals, locationManager)
  }
}

// Listener of LocationManager.requestSingleUpdate before Android R.
internal class LegacyLocationListener(
  private val owner: DeviceLocationModule,
  private val requiredAccuracyMeters: Float,
  private val finished: AtomicBoolean,
  private val continuation: CancellableContinuation<Any?>,
  private val timeoutRunnable: Runnable,
  private val mainHandler: Handler,
  private val legacyListeners: MutableList<Any>,
  private val cancellationSignals: MutableList<CancellationSignal>,
  private val locationManager: LocationManager
) : LocationListener {
  /**
   * Runs on the main looper passed to requestSingleUpdate.
   */
  override fun onLocationChanged(location: Location) {
    deliverLocation(owner, location, requiredAccuracyMeters, finished, continuation, timeoutRunnable, mainHandler, legacyListeners, cancellationSignals, locationManager)
  }
}
