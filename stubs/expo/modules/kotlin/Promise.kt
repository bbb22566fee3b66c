// Stand-in for expo-modules-core's Promise: how an AsyncFunction hands its result back to JS.
package expo.modules.kotlin

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?, cause: Throwable?)
}
