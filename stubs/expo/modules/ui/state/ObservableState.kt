// Stand-in for expo-ui's ObservableState: a value shared by JS and the native view, held in a state cell.
package expo.modules.ui.state

import unnamed.zb7

open class ObservableState(initial: Any?) {
  @JvmField val d = zb7(initial)

  fun e0(value: Any?) {
    d.value = value
  }
}
