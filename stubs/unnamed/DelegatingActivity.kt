// Stand-in for React Native's ReactActivity and ReactDelegate: an activity whose delegate holds the
// React host's delegate. The React host is not rebuilt: reload() counts the reloads asked for.
package unnamed

import android.app.Activity

open class DelegatingActivity : Activity() {
  @JvmField
  val activityDelegate = ActivityDelegate()

  class ActivityDelegate {
    var reactDelegate: ReactDelegateHandle? = ReactDelegateHandle()
  }
}

class ReactDelegateHandle {
  var reloads = 0
    private set

  fun reload() {
    reloads++
  }
}
