// Stand-in for expo-modules-core's JNI promise: settles a JS promise through its callback, with
// the value, or with the error on rejection.
package expo.modules.kotlin.jni

import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException

class PromiseImpl(private val callback: JavaCallback) : Promise {
  fun i(): JavaCallback = callback

  override fun resolve(value: Any?) = callback.invoke(value)

  override fun reject(code: String, message: String?, cause: Throwable?) =
    callback.invoke(cause as? CodedException ?: CodedException(code, message, cause))
}
