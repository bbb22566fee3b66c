package unnamed

import expo.modules.kotlin.modules.Module
import unnamed.ModuleDefinition
import expo.modules.kotlin.modules.ModuleDefinitionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Expo module that provides offline media storage.
 *
 * This module allows the JavaScript layer to:
 * - Manage per-account storage directories
 * - Commit, inspect and delete stored media
 * - Query storage capacity
 *
 * The media file functions are bound to [scope].
 */
class OfflineStorageModule : Module() {
  /**
   * Runs on Dispatchers.IO. Only the four media file functions are given this scope; the three
   * account directory functions are not.
   */
  private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

  override fun definition(): ModuleDefinitionData {
    // commitMediaFile and inspectMediaFile turn a null result into an empty map, so JavaScript
    // never receives null from them.
    return ModuleDefinition {
      // JavaScript looks this module up by this name, so renaming it breaks those lookups.
      Name("PetaskOfflineStorage")

      /**
       * Prepares the storage directory for an account.
       *
       * @param accountId Unique identifier for the account.
       * @return The path of the account's storage directory.
       */
      AsyncFunction("prepareAccountDirectory") { accountId: String ->
        OfflineStorageOperation(this@OfflineStorageModule, 3).invoke(arrayOf<Any?>(accountId))
      }

      /**
       * Deletes an account's storage directory.
       *
       * @param accountId Unique identifier for the account.
       */
      AsyncFunction("deleteAccountDirectory") { accountId: String ->
        OfflineStorageOperation(this@OfflineStorageModule, 4).invoke(arrayOf<Any?>(accountId))
      }

      /**
       * Checks whether an account's storage directory exists.
       *
       * @param accountId Unique identifier for the account.
       * @return true if the directory exists.
       */
      AsyncFunction("accountDirectoryExists") { accountId: String ->
        OfflineStorageOperation(this@OfflineStorageModule, 5).invoke(arrayOf<Any?>(accountId))
      }

      /**
       * Moves a media file from a temporary location to permanent storage.
       *
       * @param accountId Unique identifier for the account.
       * @param tempUri URI of the file to commit.
       * @param suggestedName Desired filename.
       * @return Metadata about the committed file.
       */
      AsyncFunction("commitMediaFile") { accountId: String,
        tempUri: String,
        suggestedName: String ->
        OfflineStorageOperation(this@OfflineStorageModule, 0).invoke(
          arrayOf<Any?>(accountId, tempUri, suggestedName)
        ) ?: emptyMap<String, Any?>()
      }.runOnQueue(scope)

      /**
       * Retrieves metadata about a stored media file.
       *
       * @param accountId Unique identifier for the account.
       * @param absolutePath Full path to the file.
       * @return File metadata.
       */
      AsyncFunction("inspectMediaFile") { accountId: String, absolutePath: String ->
        OfflineStorageOperation(this@OfflineStorageModule, 1).invoke(
          arrayOf<Any?>(accountId, absolutePath)
        ) ?: emptyMap<String, Any?>()
      }.runOnQueue(scope)

      /**
       * Deletes a stored media file.
       *
       * @param accountId Unique identifier for the account.
       * @param absolutePath Full path to the file.
       */
      AsyncFunction("deleteMediaFile") { accountId: String, absolutePath: String ->
        OfflineStorageOperation(this@OfflineStorageModule, 2).invoke(
          arrayOf<Any?>(accountId, absolutePath)
        )
      }.runOnQueue(scope)

      /**
       * Queries storage capacity.
       *
       * @return Storage metrics.
       */
      AsyncFunction("queryStorageCapacity") {
        // Takes no arguments; capacity is read through the module context alone.
        OfflineStorageOperation(this@OfflineStorageModule, 6).invoke(emptyArray<Any?>())
      }.runOnQueue(scope)
    }
  }
}
