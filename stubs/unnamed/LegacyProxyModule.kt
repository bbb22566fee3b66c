// Stand-in for expo-modules-core's NativeModulesProxy module: callMethod runs the project's body
// (ModuleBodyLambda 5), which hands the legacy call a PromiseAdapter.
package unnamed

import com.facebook.react.bridge.ReadableArray
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module

class LegacyProxyModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("NativeModulesProxy")

    AsyncFunction("callMethod") { moduleName: String, methodName: String, arguments: ReadableArray, promise: Promise ->
      ModuleBodyLambda(5, this@LegacyProxyModule).invoke(arrayOf(moduleName, methodName, arguments), promise)
    }
  }
}

/** A legacy call's promise: resolving goes through [resolveBlock], rejecting to [promise]. */
class PromiseAdapter(private val resolveBlock: (Any?) -> Unit, private val promise: Promise) : Promise {
  override fun resolve(value: Any?) = resolveBlock(value)

  override fun reject(code: String, message: String?, cause: Throwable?) = promise.reject(code, message, cause)
}
