package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log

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
  }

  fun onExportStarted(jobId: String) {
    Log.i("PetaskMediaEditor", "Export started: $jobId")
  }
}
