// Stand-in for expo-modules-core's UnexpectedException: an error that was not a CodedException,
// wrapped so that it reaches JS with a code.
package expo.modules.kotlin.exception

class UnexpectedException(cause: Throwable) : CodedException("ERR_UNEXPECTED", cause.toString(), cause)
