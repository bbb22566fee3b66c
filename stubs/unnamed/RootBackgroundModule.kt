// Stand-in for expo-system-ui's module: the root background colour is kept in the app's
// preferences and painted on the current activity's window; setBackgroundColorAsync runs the
// project's body (ModuleBodyLambda 7).
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module

class RootBackgroundModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("ExpoSystemUI")

    AsyncFunction("setBackgroundColorAsync") { color: Int, promise: Promise ->
      ModuleBodyLambda(7, this@RootBackgroundModule).invoke(arrayOf(color), promise)
    }
  }

  companion object {
    @JvmStatic
    fun preferences(module: RootBackgroundModule): SharedPreferences =
      checkNotNull(module.appContext.reactContext) { "The React context has been lost" }
        .getSharedPreferences("expo_ui_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun applyBackgroundColor(module: RootBackgroundModule, color: Int?) {
      val activity = module.appContext.currentActivity ?: return
      activity.runOnUiThread { activity.window.decorView.setBackgroundColor(color ?: Color.WHITE) }
    }
  }
}
