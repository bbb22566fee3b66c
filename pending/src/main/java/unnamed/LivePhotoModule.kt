package unnamed

import android.media.MediaExtractor
import android.media.MediaFormat
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import unnamed.ModuleDefinition
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Each function below resolves its paths through resolveFile, so a missing input file fails the
 * call before any media work starts.
 */
class LivePhotoModule : Module() {
  // Every async function of this module runs on this scope, at most two at a time.
  private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(2))

  override fun definition() =
    ModuleDefinition {
      Name("PetaskLivePhoto")

      AsyncFunction("inspectAndroidMotionPhoto") { photoPath: String, attachmentId: String? ->
        inspectAndroidMotionPhoto(photoPath, attachmentId)
      }.runOnQueue(scope)

      AsyncFunction("materializeAndroidMotionPhoto") { photoPath: String, attachmentId: String? ->
        materializeAndroidMotionPhoto(photoPath, attachmentId)
      }.runOnQueue(scope)

      AsyncFunction("isAndroidSplitLivePhotoVideo") { path: String, attachmentId: String? ->
        isAndroidSplitLivePhotoVideo(path, attachmentId)
      }.runOnQueue(scope)

      AsyncFunction("inspectAndroidSplitLivePhoto") {
        photoPath: String,
        movPath: String,
        attachmentId: String? ->
        inspectAndroidSplitLivePhoto(photoPath, movPath, attachmentId)
      }.runOnQueue(scope)

      AsyncFunction("materializeAndroidSplitLivePhoto") {
        photoPath: String,
        movPath: String,
        attachmentId: String? ->
        materializeAndroidSplitLivePhoto(photoPath, movPath, attachmentId)
      }.runOnQueue(scope)

      AsyncFunction("saveLivePhotoAsAndroidMotionPhoto") {
        photoPath: String,
        movPath: String ->
        saveLivePhotoAsAndroidMotionPhoto(photoPath, movPath)
      }.runOnQueue(scope)

      AsyncFunction("saveAndroidMotionPhotoToLibrary") { path: String, attachmentId: String? ->
        saveAndroidMotionPhotoToLibrary(path, attachmentId)
      }.runOnQueue(scope)
    }

  private fun inspectAndroidMotionPhoto(photoPath: String, attachmentId: String?): Map<String, Any?> {
    val photoFile = resolveFile(photoPath)
    val movOffsets = MotionPhotoContainerParser.getPotentialMovOffsets(photoFile)
    // With no candidate offsets there is no embedded video to probe, so the call fails before a
    // MediaExtractor is created.
    if (movOffsets.isEmpty()) {
      throw IllegalArgumentException("Motion Photo container not found")
    }

    val extractor = MediaExtractor()
    return try {
      val probeState = MotionPhotoVideoProbe.probeVideoStream(photoFile, extractor, movOffsets)
      // A zero or negative probe duration is reported as null rather than as a duration.
      mapOf(
        "platform" to "android",
        "mode" to "android-motion-photo",
        "stillFormat" to "jpeg",
        "videoFormat" to "mp4",
        "stillAvailable" to true,
        "videoAvailable" to true,
        "containerMarkerOffset" to probeState.videoOffset,
        "promotionState" to mapPromotionState(probeState.promotionState),
        "durationMs" to (probeState.durationMs.takeIf { it > 0L }),
        "dimensions" to probeState.dimensions,
        "promotionRationale" to probeState.promotionRationale,
        "uncertaintyNotes" to
          listOf("Live Photo promotion follows Paparazzo strict mode after extracting the embedded MP4."),
      )
    } finally {
      // Released in finally so the native extractor is freed even when probing throws.
      extractor.release()
    }
  }

  private fun materializeAndroidMotionPhoto(
    photoPath: String,
    attachmentId: String?,
  ): Map<String, Any> {
    val photoFile = resolveFile(photoPath)
    val extracted = MotionPhotoContainerParser.extractVideoFile(photoFile)
      ?: throw IllegalArgumentException("Motion Photo container not found")
    // The still is bytes 0 up to videoOffset of the photo file; an offset of 2,000,000 yields a
    // 2,000,000-byte JPEG copy.
    val stillPath = copyJpegPrefix(photoFile, extracted.videoOffset, StorageLocator.cacheDirectory("android-motion-photo-still-cache"))
    return mapOf(
      "platform" to "android",
      "mode" to "android-motion-photo",
      "stillFormat" to "jpeg",
      "videoFormat" to "mp4",
      "stillPath" to stillPath,
      "videoPath" to extracted.videoFile.path,
    )
  }

  private fun isAndroidSplitLivePhotoVideo(path: String, attachmentId: String?): Boolean {
    val videoFile = resolveFile(path)
    val extractor = MediaExtractor()
    return try {
      // Any failure to open or read the file's tracks yields false instead of an error.
      extractor.setDataSource(videoFile.path)
      (0 until extractor.trackCount).any { index ->
        extractor.getTrackFormat(index).getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true
      }
    } catch (_: Exception) {
      false
    } finally {
      extractor.release()
    }
  }

  private fun inspectAndroidSplitLivePhoto(
    photoPath: String,
    movPath: String,
    attachmentId: String?,
  ): Map<String, Any> {
    val photoFile = resolveFile(photoPath)
    val videoFile = resolveFile(movPath)
    val extractor = MediaExtractor()
    return try {
      extractor.setDataSource(videoFile.path)
      // Only the first track whose MIME type starts with "video/" is used for dimensions and
      // duration.
      val videoTrackIndex =
        (0 until extractor.trackCount).firstOrNull { index ->
          extractor.getTrackFormat(index).getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true
        } ?: throw IllegalArgumentException("Video track not found")
      val format = extractor.getTrackFormat(videoTrackIndex)
      val dimensions =
        mapOf(
          "width" to format.getInteger(MediaFormat.KEY_WIDTH),
          "height" to format.getInteger(MediaFormat.KEY_HEIGHT),
        )
      val stillAvailable = photoFile.exists()

      // KEY_DURATION is in microseconds; integer division truncates, so 2,999,999 µs becomes 2999
      // ms.
      mapOf(
        "platform" to "android",
        "mode" to "android-split-live-photo",
        "stillFormat" to if (photoFile.extension.equals("png", ignoreCase = true)) "png" else "jpeg",
        "videoFormat" to "mp4",
        "stillAvailable" to stillAvailable,
        "videoAvailable" to true,
        "stillPath" to photoFile.path,
        "videoPath" to videoFile.path,
        "containerMarkerOffset" to 0,
        "promotionState" to "eligible",
        "durationMs" to (format.getLong(MediaFormat.KEY_DURATION) / 1000L),
        "dimensions" to dimensions,
        "promotionRationale" to "Paired still and MP4 assets supplied for Live Photo promotion.",
        "uncertaintyNotes" to
          if (stillAvailable) {
            emptyList<String>()
          } else {
            listOf("Still image file was not found at the expected path.")
          },
      )
    } finally {
      extractor.release()
    }
  }

  /**
   * Only file existence is checked here; the video's tracks are not inspected.
   */
  private fun materializeAndroidSplitLivePhoto(
    photoPath: String,
    movPath: String,
    attachmentId: String?,
  ): Map<String, Any> =
    mapOf(
      "platform" to "android",
      "mode" to "android-split-live-photo",
      "stillFormat" to if (resolveFile(photoPath).extension.equals("png", ignoreCase = true)) "png" else "jpeg",
      "videoFormat" to "mp4",
      "stillPath" to resolveFile(photoPath).path,
      "videoPath" to resolveFile(movPath).path,
    )

  private fun saveLivePhotoAsAndroidMotionPhoto(
    photoPath: String,
    movPath: String,
  ): Boolean {
    val photoFile = resolveFile(photoPath)
    val movFile = resolveFile(movPath)
    val stagedDirectory = StorageLocator.cacheDirectory("android-motion-photo-export-cache")
    // Both files are read fully into memory before writing; the call returns true whenever no
    // exception is thrown.
    MotionPhotoContainerWriter.createMotionPhoto(
      photoFile.readBytes(),
      movFile.readBytes(),
      stagedDirectory,
      sourceIdentifier =
        MotionPhotoContainerWriter.buildSourceIdentifier(
          photoFile.path,
          movFile.path,
          "android-motion-photo",
        ),
    )
    return true
  }

  private fun saveAndroidMotionPhotoToLibrary(path: String, attachmentId: String?): Boolean {
    val sourceFile = resolveFile(path)
    // A file whose first bytes already carry an MPF marker is saved unchanged; any other file is
    // converted into the staging directory first.
    val savedFile =
      if (isMotionPhotoPackageFile(sourceFile)) {
        sourceFile
      } else {
        val stagedDirectory = StorageLocator.cacheDirectory("android-live-photo-save-cache")
        val saved = MotionPhotoHybridConverter.convert(sourceFile, stagedDirectory)
          ?: throw IllegalArgumentException("Unable to hybridize the supplied Live Photo.")
        saved.photoFile
      }

    return try {
      PetaskMediaLibrarySaver(appContext.reactContext).save(StorageLocator.getActivityProvider(), savedFile)
      true
    } catch (cause: CodedException) {
      throw cause
    } catch (cause: Exception) {
      throw CodedException("Failed to save Live Photo: ${cause.message}")
    }
  }

  private fun mapPromotionState(state: MotionPhotoVideoProbe.PromotionState): String =
    when (state) {
      MotionPhotoVideoProbe.PromotionState.ELIGIBLE -> "eligible"
      MotionPhotoVideoProbe.PromotionState.DEFERRED -> "deferred"
      MotionPhotoVideoProbe.PromotionState.INELIGIBLE -> "ineligible"
    }

  /**
   * The error message carries the caller's original path, not the normalized one.
   */
  private fun resolveFile(path: String): File {
    val file = StorageLocator.normalizePath(path).toFile()
    if (!file.exists()) {
      throw IllegalArgumentException("File not found: $path")
    }
    return file
  }

  private fun isMotionPhotoPackageFile(file: File): Boolean {
    return try {
      file.inputStream().use { stream ->
        val buffer = ByteArray(512)
        // A single read may return fewer than 512 bytes, so only the bytes actually read are
        // checked; an empty file returns -1 and gives false.
        val read = stream.read(buffer)
        read > 0 && MotionPhotoContainerParser.hasMpf(buffer, 0, read)
      }
    } catch (_: Exception) {
      false
    }
  }

  private fun copyJpegPrefix(photoFile: File, videoOffset: Int, targetDirectory: File): Path {
    targetDirectory.mkdirs()
    // createTempFile picks a unique name, so the two calls that may run at once on the scope never
    // write the same still file.
    val outputPath = Files.createTempFile(targetDirectory.toPath(), "still-", ".jpg")
    PetaskZeroCopyIo.copyFileRange(photoFile, outputPath, 0L, videoOffset.toLong())
    return outputPath
  }
}
