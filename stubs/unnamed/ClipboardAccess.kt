// Stand-in for expo-clipboard's module: reads the system clipboard; getStringAsync runs the
// project's body (ModuleBodyLambda 1).
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.clipboard.GetStringOptions
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module

class ClipboardAccess : Module() {
  fun reactContext(): ReactApplicationContext = checkNotNull(appContext.reactContext) { "The React context has been lost" }

  fun clipboard(): ClipboardManager = reactContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

  override fun definition() = ModuleDefinition {
    Name("ExpoClipboard")

    AsyncFunction("getStringAsync") { options: GetStringOptions, promise: Promise ->
      ModuleBodyLambda(1, this@ClipboardAccess).invoke(arrayOf(options), promise)
    }
  }

  companion object {
    /** The clip's first item, or null when the clipboard holds nothing. */
    @JvmStatic
    fun firstItem(module: ClipboardAccess, clipboard: ClipboardManager): ClipData.Item? =
      clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)
  }
}

object ClipboardHelpers {
  /** The label of the clips the module writes. */
  const val label = "ExpoClipboard"
}
