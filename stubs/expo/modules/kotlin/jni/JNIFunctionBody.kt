// Stand-in for expo-modules-core's JNIFunctionBody: the body JS runs when it calls a native
// function through JNI, taking the arguments and returning the result for JS.
package expo.modules.kotlin.jni

import expo.modules.kotlin.exception.CodedException

fun interface JNIFunctionBody {
  @Throws(CodedException::class)
  fun invoke(args: Array<Any?>): Any?
}
