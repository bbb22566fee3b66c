/*
 * Defines the PetaskMediaEditor Expo module with two async functions, exportVideo and
 * cancelExport. Each posts a BackgroundTask to the main-thread handler, passing the module, its
 * argument, the promise and a distinct code.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log

import cn.talvitro.petask.mediaeditor.VideoEditOptions

import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import unnamed.ModuleDefinition

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the running export jobs by id; their transformer callbacks run on [handler].
 */
class MediaEditorModule : Module() {
  @JvmField
  val jobs: MutableMap<String, EditJob> = ConcurrentHashMap()

  @JvmField
  val handler = Handler(Looper.getMainLooper())

  override fun definition() = ModuleDefinition {
    Name("PetaskMediaEditor")

    // Returns once the task is queued; the task settles the promise.
    AsyncFunction("exportVideo") { options: VideoEditOptions, promise: Promise ->
      handler.post(BackgroundTask(this@MediaEditorModule, options, promise, 3))
    }

    AsyncFunction("cancelExport") { jobId: String, promise: Promise ->
      handler.post(BackgroundTask(this@MediaEditorModule, jobId, promise, 4))
    }
  }

  fun onExportStarted(jobId: String) {
    Log.i("PetaskMediaEditor", "Export started: $jobId")
  }
}
