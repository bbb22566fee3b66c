// Stand-in for expo-ui's ObservableState: a value shared by JS and the native view, held in a state cell.
package expo.modules.ui.state

import unnamed.ValueState

open class ObservableState(initial: Any?) {
  @JvmField val d = ValueState(initial)

  fun e0(value: Any?) {
    d.value = value
  }
}
