/*
 * Registers an Expo module named PetaskLivePhoto with seven async functions. Each function hands
 * its arguments to a new LivePhotoTask built with its own integer mode. The arguments go into an
 * Any? array in their declared order, with attachmentId last where the function takes it. Every
 * call runs on the shared, limited IO scope instead of the default module queue.
 */
package unnamed

import expo.modules.kotlin.modules.Module
import unnamed.ModuleDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Each function below runs its body in LivePhotoTask, chosen by mode; a missing input file fails
 * the call before any media work starts.
 */
class LivePhotoModule : Module() {
  // Every async function of this module runs on this scope, at most two at a time.
  private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(2))

  override fun definition() =
    ModuleDefinition {
      Name("PetaskLivePhoto")

      // A new LivePhotoTask is created for each call, so no task object is reused between calls,
      // and the value returned by invoke becomes the promise result.
      AsyncFunction("inspectAndroidMotionPhoto") { photoPath: String, attachmentId: String? ->
        LivePhotoTask(this@LivePhotoModule, 4).invoke(arrayOf<Any?>(photoPath, attachmentId))
      }.runOnQueue(scope)

      AsyncFunction("materializeAndroidMotionPhoto") { photoPath: String, attachmentId: String? ->
        LivePhotoTask(this@LivePhotoModule, 5).invoke(arrayOf<Any?>(photoPath, attachmentId))
      }.runOnQueue(scope)

      AsyncFunction("isAndroidSplitLivePhotoVideo") { path: String, attachmentId: String? ->
        LivePhotoTask(this@LivePhotoModule, 6).invoke(arrayOf<Any?>(path, attachmentId))
      }.runOnQueue(scope)

      AsyncFunction("inspectAndroidSplitLivePhoto") {
        photoPath: String,
        movPath: String,
        attachmentId: String? ->
        LivePhotoTask(this@LivePhotoModule, 0).invoke(arrayOf<Any?>(photoPath, movPath, attachmentId))
      }.runOnQueue(scope)

      AsyncFunction("materializeAndroidSplitLivePhoto") {
        photoPath: String,
        movPath: String,
        attachmentId: String? ->
        LivePhotoTask(this@LivePhotoModule, 1).invoke(arrayOf<Any?>(photoPath, movPath, attachmentId))
      }.runOnQueue(scope)

      // This is the only function without an attachmentId, so its array holds just two elements.
      AsyncFunction("saveLivePhotoAsAndroidMotionPhoto") {
        photoPath: String,
        movPath: String ->
        LivePhotoTask(this@LivePhotoModule, 2).invoke(arrayOf<Any?>(photoPath, movPath))
      }.runOnQueue(scope)

      AsyncFunction("saveAndroidMotionPhotoToLibrary") { path: String, attachmentId: String? ->
        LivePhotoTask(this@LivePhotoModule, 3).invoke(arrayOf<Any?>(path, attachmentId))
      }.runOnQueue(scope)
    }
}
