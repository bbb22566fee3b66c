// Stand-in for expo-modules-core's AppContext: what a module sees of the running app (its React
// context and current activity), and the registry the host loads the modules into.
package expo.modules.kotlin

import android.app.Activity
import android.content.Context
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.modules.Module

class AppContext(context: Context) {
  val reactContext: ReactApplicationContext? = ReactApplicationContext(context)

  var currentActivity: Activity? = null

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
