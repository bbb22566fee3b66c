// Stand-in for expo-modules-core's NativeModulesProxy: the legacy entry that calls a module's
// method by name, here through the host's module registry.
package expo.modules.adapters.react

import com.facebook.react.bridge.ReadableArray
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise

class NativeModulesProxy(private val appContext: AppContext) {
  fun callMethod(moduleName: String, methodName: String, arguments: ReadableArray, promise: Promise) {
    val module = appContext.modules[moduleName]
      ?: return promise.reject("E_MODULE_NOT_FOUND", "No module named '$moduleName'", null)
    module.call(methodName, arguments.toArrayList(), promise)
  }
}
