// Stand-in for expo-modules-core's AppContext: what a module sees of the running app (its React
// context, permissions and current activity), and the registry the host loads the modules into.
package expo.modules.kotlin

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.adapters.react.NativeModulesProxy
import expo.modules.interfaces.permissions.Permissions
import expo.modules.interfaces.permissions.PermissionsResponseListener
import expo.modules.kotlin.modules.Module
import java.lang.ref.WeakReference

class AppContext(context: Context) {
  val reactContext: ReactApplicationContext? = ReactApplicationContext(context)

  /** Reads the app's Android permission state; with no UI to ask in this host, a request reports it. */
  val permissions: Permissions? = object : Permissions {
    override fun getPermissions(responseListener: PermissionsResponseListener, vararg permissions: String) {
      responseListener.onResult(permissions.associateWith { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED })
    }

    override fun askForPermissions(responseListener: PermissionsResponseListener, vararg permissions: String) {
      getPermissions(responseListener, *permissions)
    }
  }

  var currentActivity: Activity? = null

  /** The legacy modules proxy, once the host has made one. */
  @JvmField
  var legacyModulesProxyHolder: WeakReference<NativeModulesProxy>? = null

  val modules = LinkedHashMap<String, ModuleHolder>()

  fun registerModule(module: Module): ModuleHolder {
    module.appContext = this
    val holder = ModuleHolder(module)
    modules[holder.name] = holder
    return holder
  }

  fun destroy() {
    modules.values.forEach { it.definition.onDestroy?.invoke() }
    modules.clear()
  }
}
