// Stand-in for expo-modules-core's permissions callback: receives the grant state per permission.
package expo.modules.interfaces.permissions

fun interface PermissionsResponseListener {
  fun onResult(result: Map<String, Boolean>)
}
