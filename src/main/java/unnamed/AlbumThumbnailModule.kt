/*
 * Produces JPEG thumbnails of device images and videos for an Expo module, caches them on disk and
 * returns a file URI string. getThumbnailUri checks its input, builds a sanitized cache path and
 * takes a striped lock. Under that lock, createThumbnail either reuses a non-empty cached file or
 * resolves a MediaStore URI. It then tries the platform thumbnail loader and falls back to legacy
 * video thumbnails or a sampled image decode. writeThumbnail stores the result through a temporary
 * file, and all async calls share an IO scope capped at two parallel tasks that is cancelled on
 * destroy.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Size
import androidx.core.graphics.scale
import androidx.core.net.toUri
import cn.talvitro.petask.albumthumbnail.DeviceMediaAssetCountOptions
import expo.modules.kotlin.modules.Module
import unnamed.ModuleDefinition
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

class AlbumThumbnailModule : Module() {
  private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(2))
  /**
   * Files whose hashes land on the same one of these 32 stripes also wait for each other.
   */
  private val locks = Array(32) { Any() }

  fun getThumbnailUri(id: String, uriString: String, width: Int, fileKey: String, isVideo: Boolean): String? {
    // A blank id, URI or key, or a width of zero or less, returns null without touching storage.
    if (id.isBlank() || uriString.isBlank() || fileKey.isBlank() || width <= 0) return null

    val context = appContext.reactContext ?: return null

    // Characters other than letters, digits, dot, underscore and hyphen become underscores, so key
    // "a/b c" at width 256 maps to "a_b_c-w256.jpg".
    val safeKey = fileKey.replace(Regex("[^A-Za-z0-9._-]"), "_")
    val file = File(File(context.cacheDir, "album-smart-pick-thumbs"), "$safeKey-w$width.jpg")
    // Writes to the same cache file are serialized through a striped lock.
    return synchronized(locks[(file.absolutePath.hashCode() and 0x7fffffff) % locks.size]) {
      createThumbnail(id, uriString, width, isVideo, file)
    }
  }

  private fun createThumbnail(id: String, uriString: String, width: Int, isVideo: Boolean, file: File): String? {
    // A cached file of zero length is treated as broken: it is deleted and rebuilt below.
    if (file.exists() && file.length() > 0) return file.toUri().toString()
    if (file.exists()) file.delete()

    val normalizedUri = uriString.trim()
    var uri = runCatching { normalizedUri.toUri() }.getOrNull()
    val mediaId = id.trim().toLongOrNull() ?: normalizedUri.substringAfterLast('/').toLongOrNull()

    // Videos with a known id always use the video collection URI. Images keep a content or file
    // URI and switch to the images collection only when the URI is unparsable or has another
    // scheme.
    if (isVideo && mediaId != null) {
      uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId)
    } else if (uri == null || (uri.scheme != "content" && uri.scheme != "file")) {
      if (mediaId != null) {
        uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId)
      }
    }
    if (uri == null) return null

    val context = appContext.reactContext ?: return null

    // loadThumbnail exists only from Q, so on older releases bitmap starts null and the fallback
    // always runs.
    var bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      runCatching { context.contentResolver.loadThumbnail(uri, Size(width, width), null) }.getOrNull()
    } else {
      null
    }

    // Fall back when the platform thumbnail is missing or noticeably smaller than requested.
    if (bitmap == null || maxOf(bitmap.width, bitmap.height) * 10 < width * 9) {
      if (isVideo) {
        val videoContext = appContext.reactContext
        val videoBitmap = if (videoContext != null && mediaId != null) {
          runCatching {
            @Suppress("DEPRECATION")
            MediaStore.Video.Thumbnails.getThumbnail(
              videoContext.contentResolver,
              mediaId,
              MediaStore.Video.Thumbnails.MINI_KIND,
              null
            )
          }.getOrNull()
        } else {
          null
        }
        if (videoBitmap != null) bitmap = videoBitmap
      } else {
        var systemBitmap: Bitmap? = null
        val imageContext = appContext.reactContext
        if (imageContext != null) {
          // Decode the bounds first to pick a power-of-two sample size.
          val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
          imageContext.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }

          if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            var sampleSize = 1
            // The sample size doubles while the sampled long edge exceeds twice the width. For a
            // 4000-pixel source at width 500 this runs 1, 2, 4 and decodes about 1000 pixels.
            while ((maxOf(bounds.outWidth, bounds.outHeight) / sampleSize) > width * 2) sampleSize *= 2

            systemBitmap = imageContext.contentResolver.openInputStream(uri)?.use { input ->
              BitmapFactory.decodeStream(input, null, BitmapFactory.Options().apply {
                inSampleSize = sampleSize
                inPreferredConfig = Bitmap.Config.ARGB_8888
              })
            }?.let { sampled ->
              val sampledWidth = maxOf(sampled.width, sampled.height)
              if (sampledWidth <= width) sampled
              else {
                // Continuing that example, 1000 pixels scale by 0.5 down to a 500-pixel long edge,
                // with each side kept at least 1.
                val scale = width.toFloat() / sampledWidth
                val scaledWidth = (sampled.width * scale).roundToInt().coerceAtLeast(1)
                val scaledHeight = (sampled.height * scale).roundToInt().coerceAtLeast(1)
                sampled.scale(scaledWidth, scaledHeight).also { scaled ->
                  if (scaled !== sampled) sampled.recycle()
                }
              }
            }
          }
        }

        // The decoded image replaces the platform thumbnail only when it is strictly larger, or
        // when no thumbnail exists.
        if (systemBitmap != null && (bitmap == null || maxOf(systemBitmap.width, systemBitmap.height) > maxOf(bitmap.width, bitmap.height))) {
          bitmap = systemBitmap
        }
      }
    }

    if (bitmap == null) return null

    return try {
      writeThumbnail(bitmap, file, isVideo)
    } finally {
      // Recycling happens whether writing returns or throws.
      if (!bitmap.isRecycled) bitmap.recycle()
    }
  }

  private fun writeThumbnail(bitmap: Bitmap, file: File, isVideo: Boolean): String? {
    val directory = file.parentFile ?: return null
    directory.mkdirs()
    val partial = try {
      // The temp file sits in the target directory, so the later rename stays within one
      // filesystem.
      File.createTempFile("petask-thumbnail-", ".tmp", directory)
    } catch (e: Throwable) {
      return null
    }

    // The JPEG is written to a temporary file and moved into place once complete.
    return try {
      FileOutputStream(partial).use { output ->
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, if (isVideo) 90 else 82, output)) return null
        // Syncing before the rename means the cached file holds the complete JPEG once it appears.
        output.fd.sync()
      }
      // An empty output, an old file that cannot be deleted, or a failed rename each yield null.
      if (partial.length() <= 0 || (file.exists() && !file.delete()) || !partial.renameTo(file)) return null
      file.toUri().toString()
    } finally {
      // After a successful rename the temp path no longer exists, so this cleanup acts only on
      // failure paths.
      if (partial.exists()) partial.delete()
    }
  }

  /**
   * Queries the ids of the external media files that match [selection]; pending items are
   * excluded explicitly where the query arguments allow it.
   */
  fun queryMediaFiles(context: Context, selection: String?, args: Array<String>?): Cursor? {
    val media = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
      else MediaStore.Files.getContentUri("external")
    // Only from R does the Bundle form exclude pending items; earlier releases pass the selection
    // through unfiltered.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      context.contentResolver.query(media, arrayOf(MediaStore.Files.FileColumns._ID), Bundle().apply {
        putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
        putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args)
        putInt(MediaStore.QUERY_ARG_MATCH_PENDING, MediaStore.MATCH_EXCLUDE)
      }, null)
    } else {
      context.contentResolver.query(
        media,
        arrayOf(MediaStore.Files.FileColumns._ID),
        selection,
        args,
        null
      )
    }
  }

  override fun definition() = ModuleDefinition {
    Name("PetaskAlbumThumbnail")

    // Cancelling the shared scope on destroy stops work still queued for these functions.
    OnDestroy { scope.cancel() }

    AsyncFunction("getDeviceMediaAssetCount") { options: DeviceMediaAssetCountOptions ->
      MediaFunction(this@AlbumThumbnailModule, 1).invoke(arrayOf(options))
    }.runOnQueue(scope)

    // getThumbnail and getVideoThumbnail differ only in the flag. It selects the URI resolution,
    // the fallback path and the JPEG quality.
    AsyncFunction("getThumbnail") { id: String, uriString: String, width: Int, fileKey: String ->
      getThumbnailUri(id, uriString, width, fileKey, false)
    }.runOnQueue(scope)

    AsyncFunction("getVideoThumbnail") { id: String, uriString: String, width: Int, fileKey: String ->
      getThumbnailUri(id, uriString, width, fileKey, true)
    }.runOnQueue(scope)
  }

}
