// Stand-in for expo-modules-core's UnexpectedException: a failure the native side did not foresee,
// or an error that was not a CodedException, wrapped so that it reaches JS with a code.
package expo.modules.kotlin.exception

class UnexpectedException(message: String?, cause: Throwable?) : CodedException("ERR_UNEXPECTED", message, cause) {
  constructor(cause: Throwable) : this(cause.toString(), cause)
}
