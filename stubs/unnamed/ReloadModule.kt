// Stand-in for Expo's reload module: reloadAppAsync runs the project's body (ModuleBodyLambda 2).
package unnamed

import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module

class ReloadModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("ExpoReload")

    AsyncFunction("reloadAppAsync") { reason: String, promise: Promise ->
      ModuleBodyLambda(2, this@ReloadModule).invoke(arrayOf(reason), promise)
    }
  }
}
