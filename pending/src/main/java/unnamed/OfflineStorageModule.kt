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
        OfflineStorageOperation.ensureAccountDirectory(context, accountId)
      }

      /**
       * Deletes an account's storage directory.
       *
       * @param accountId Unique identifier for the account.
       */
      AsyncFunction("deleteAccountDirectory") { accountId: String ->
        OfflineStorageOperation.deleteAccountDirectory(context, accountId)
      }

      /**
       * Checks whether an account's storage directory exists.
       *
       * @param accountId Unique identifier for the account.
       * @return true if the directory exists.
       */
      AsyncFunction("accountDirectoryExists") { accountId: String ->
        OfflineStorageOperation.accountDirectoryExists(context, accountId)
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
        OfflineStorageOperation.commitMediaFile(
          context = context,
          accountId = accountId,
          tempUri = tempUri,
          suggestedName = suggestedName
        ) ?: emptyMap()
      }.h(scope)

      /**
       * Retrieves metadata about a stored media file.
       *
       * @param accountId Unique identifier for the account.
       * @param absolutePath Full path to the file.
       * @return File metadata.
       */
      AsyncFunction("inspectMediaFile") { accountId: String, absolutePath: String ->
        OfflineStorageOperation.inspectMediaFile(
          context = context,
          accountId = accountId,
          absolutePath = absolutePath
        ) ?: emptyMap()
      }.h(scope)

      /**
       * Deletes a stored media file.
       *
       * @param accountId Unique identifier for the account.
       * @param absolutePath Full path to the file.
       */
      AsyncFunction("deleteMediaFile") { accountId: String, absolutePath: String ->
        OfflineStorageOperation.deleteMediaFile(
          context = context,
          accountId = accountId,
          absolutePath = absolutePath
        )
      }.h(scope)

      /**
       * Queries storage capacity.
       *
       * @return Storage metrics.
       */
      AsyncFunction("queryStorageCapacity") {
        // Takes no arguments; capacity is read through the module context alone.
        OfflineStorageOperation.queryStorageCapacity(context)
      }.h(scope)
    }
  }
}
