// Stand-in for expo-modules-core's ExpoView: the base of a native view, holding its AppContext
// and handing the events its dispatchers send to the host.
package expo.modules.kotlin.views

import android.content.Context
import android.widget.LinearLayout
import expo.modules.kotlin.AppContext

open class ExpoView(context: Context, val appContext: AppContext) : LinearLayout(context) {
  var eventListener: ((String, Map<String, Any?>) -> Unit)? = null

  /** A view that sets this measures and lays itself out again after each layout request. */
  open val shouldUseAndroidLayout = false

  override fun requestLayout() {
    super.requestLayout()
    if (shouldUseAndroidLayout) post {
      measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
      layout(left, top, right, bottom)
    }
  }
}
