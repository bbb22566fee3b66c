// Stand-in for expo-modules-core's JavaCallback: the JS function a native call settles through.
package expo.modules.kotlin.jni

fun interface JavaCallback {
  fun invoke(result: Any?)
}
