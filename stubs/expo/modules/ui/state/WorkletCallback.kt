// Stand-in for expo-ui's WorkletCallback: a JS worklet run with a value.
package expo.modules.ui.state

class WorkletCallback(private val worklet: (Any?) -> Unit) {
  fun e0(value: Any?) {
    worklet(value)
  }
}
