// Stand-in for expo-modules-core's UnexpectedException: a failure the native side did not foresee.
package expo.modules.kotlin.exception

class UnexpectedException(message: String?, cause: Throwable?) : CodedException("ERR_UNEXPECTED", message, cause)
