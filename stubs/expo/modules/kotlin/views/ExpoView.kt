// Stand-in for expo-modules-core's ExpoView: the base of a native view, holding its AppContext
// and handing the events its dispatchers send to the host.
package expo.modules.kotlin.views

import android.content.Context
import android.widget.LinearLayout
import expo.modules.kotlin.AppContext

open class ExpoView(context: Context, val appContext: AppContext) : LinearLayout(context) {
  var eventListener: ((String, Map<String, Any?>) -> Unit)? = null
}
