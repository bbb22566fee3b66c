// Stand-in for expo-modules-core's permissions interface: reads and asks for Android permissions and
// hands JS the permission response.
package expo.modules.interfaces.permissions

import expo.modules.kotlin.Promise

interface Permissions {
  /** Reports to [responseListener] whether each of [permissions] is granted. */
  fun getPermissions(responseListener: PermissionsResponseListener, vararg permissions: String)

  fun askForPermissions(responseListener: PermissionsResponseListener, vararg permissions: String)

  companion object {
    /** Resolves [promise] with the JS response: granted only when every one of [permissionTypes] is. */
    fun getPermissionsWithPermissionsManager(permissionsManager: Permissions, promise: Promise, vararg permissionTypes: String) {
      permissionsManager.getPermissions({ result ->
        val granted = result.values.all { it }
        promise.resolve(
          mapOf(
            "status" to if (granted) "granted" else "denied",
            "granted" to granted,
            "canAskAgain" to true,
            "expires" to "never"
          )
        )
      }, *permissionTypes)
    }
  }
}
