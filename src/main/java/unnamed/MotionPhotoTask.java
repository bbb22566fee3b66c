/*
 * Runs one of three blocking motion-photo jobs for a key and media source, chosen by mode: 0
 * checks whether the source is a split live-photo video, 1 extracts the embedded video into the
 * app cache and returns info pointing at the cached files, and any other mode returns the photo
 * info as read. Results are kept in shared caches under the key, with writes synchronized on the
 * cache object. Any throwable from the job leaves invoke unwrapped.
 */
package unnamed;

import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MotionPhotoTask implements Function0 {
   public final String key;
   public final ReactApplicationContext context;
   public final MediaSource source;
   public final int mode;

   public MotionPhotoTask(String key, ReactApplicationContext context, MediaSource source, int mode) {
      this.mode = mode;
      this.key = key;
      this.context = context;
      this.source = source;
   }

   @Override
   public Object invoke() {
      try {
         switch(this.mode) {
         case 0:
            return isMotionPhoto(this.key, this.context, this.source);
         case 1:
            return loadMotionPhoto(this.key, this.context, this.source);
         default:
            return loadInfo(this.key, this.context, this.source);
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * The lock is not held while computing, so two callers missing at once may both compute, and
    * the later put wins.
    */
   private static boolean isMotionPhoto(String key, ReactApplicationContext context, MediaSource source) throws Throwable {
      ResultCache results = MotionPhotoCheckCache.results;
      Boolean cached;
      synchronized (results) {
         cached = (Boolean) results.get(key);
      }

      boolean value;
      if (cached != null) {
         value = cached;
      } else {
         value = LivePhotoMedia.isSplitLivePhotoVideo(context, source);
         synchronized (results) {
            results.put(key, value);
         }
      }

      return value;
   }

   /**
    * Non-motion photos return the info as read; motion photos get their video cached under the key
    * and return info rewritten to the cached files.
    */
   private static Map loadMotionPhoto(String key, ReactApplicationContext context, MediaSource source) throws Throwable {
      MotionPhotoInfo info = MotionPhotoCache.get(key);
      if (info == null) {
         info = LivePhotoMedia.readInfo(context, source);
         HashMap entries = MotionPhotoCache.entries;
         synchronized (entries) {
            entries.put(key, info);
         }
      }

      if (!info.isMotionPhoto) {
         return info.toMap();
      }

      Number offset = info.videoOffset;
      boolean requiresRewrite = info.requiresRewrite;
      // Offset and length are required here; a missing one goes to Logger.fail, and null is
      // returned if that call comes back.
      if (offset == null) {
         Logger.fail("Required value was null.");
         return null;
      }

      long videoOffset = offset.longValue();
      Number length = info.videoLength;
      if (length == null) {
         Logger.fail("Required value was null.");
         return null;
      }

      long videoLength = length.longValue();
      File cacheDir = new File(context.getCacheDir(), "acme-motion-photos");
      if (!cacheDir.exists() && !cacheDir.mkdirs()) {
         Failures.illegalState("Unable to create Motion Photo cache directory");
         return null;
      }

      File videoFile = new File(cacheDir, key);
      File imageFile = new File(cacheDir, key.concat(".jpg"));
      LivePhotoMedia.cleanCache(cacheDir, ArraysKt.toSet(new String[]{videoFile.getName(), imageFile.getName()}));
      // The cached video is reused only if it exists, has exactly the expected length and passes
      // the playability check; otherwise it is extracted again.
      if (!videoFile.isFile() || videoFile.length() != videoLength || !LivePhotoMedia.isPlayableVideo(videoFile)) {
         // The video is first written to a ".part" file and renamed once complete.
         File partFile = new File(videoFile.getParentFile(), videoFile.getName().concat(".part"));
         if (partFile.exists() && !partFile.delete()) {
            Failures.illegalState("Unable to clear incomplete Motion Photo video");
            return null;
         }

         try {
            // Copies videoLength bytes starting at the video offset and syncs the descriptor, so
            // the data is on disk before the length check and rename.
            try (InputStream input = LivePhotoMedia.openVideoStream(context, source, videoOffset)) {
               try (FileOutputStream output = new FileOutputStream(partFile)) {
                  LivePhotoMedia.copyBytes(input, output, videoLength);
                  output.getFD().sync();
               }
            }

            // A short copy, e.g. 900 bytes for a length of 1000, is rejected, so a partial file
            // never becomes the cached video.
            if (partFile.length() != videoLength) {
               throw new IllegalArgumentException("Motion Photo video extraction is incomplete");
            }

            if (videoFile.exists() && !videoFile.delete()) {
               throw new IllegalStateException("Unable to replace cached Motion Photo video");
            }

            if (!partFile.renameTo(videoFile)) {
               throw new IllegalStateException("Unable to commit Motion Photo video cache");
            }
         } finally {
            // Runs on success and failure; after a successful rename the part file is gone, so
            // this only removes leftovers of a failed attempt.
            if (partFile.exists()) {
               partFile.delete();
            }
         }
      }

      MotionPhotoInfo result;
      // A final file that still fails the length or playability check is deleted, and the original
      // URI is inspected instead.
      if (videoFile.length() == videoLength && LivePhotoMedia.isPlayableVideo(videoFile)) {
         Uri uri = source.uri;
         String imageUri;
         // A rewrite writes a new motion photo from the source and cached video into the image
         // file; a file URI source is used as is; other URIs are copied into the image file.
         if (requiresRewrite) {
            Long lastModified = source.modifiedAt;
            LivePhotoMedia.writeMotionPhoto(context, new MediaSource(uri, videoOffset, lastModified),
                  new MediaSource(Objects.requireNonNull(Uri.fromFile(videoFile)), videoFile.length(), videoFile.lastModified()), imageFile);
            imageUri = Uri.fromFile(imageFile).toString();
         } else if (Intrinsics.areEqual(uri.getScheme(), "file")) {
            imageUri = source.uri.toString();
         } else {
            LivePhotoMedia.copyToFile(context, source, imageFile);
            imageUri = Uri.fromFile(imageFile).toString();
         }

         long now = System.currentTimeMillis();
         videoFile.setLastModified(now);
         if (imageFile.isFile()) {
            imageFile.setLastModified(now);
         }

         LivePhotoMedia.cleanCache(cacheDir, ArraysKt.toSet(new String[]{videoFile.getName(), imageFile.getName()}));
         // When rewritten, the reported offset is image length minus video length, e.g. 5000 −
         // 1200 = 3800; otherwise the source offset is kept.
         result = MotionPhotoInfo.copy(info, imageUri, Uri.fromFile(videoFile).toString(),
               requiresRewrite ? imageFile.length() - videoLength : videoOffset, LivePhotoMedia.readVideoMetadata(videoFile), 49);
      } else {
         videoFile.delete();
         String original = source.uri.toString();
         result = LivePhotoMedia.inspect(original);
      }

      return result.toMap();
   }

   /**
    * Returns cached info as a map, or reads the info, stores it under the key and returns its map.
    */
   private static Map loadInfo(String key, ReactApplicationContext context, MediaSource source) throws Throwable {
      MotionPhotoInfo info = MotionPhotoCache.get(key);
      Map map;
      if (info != null) {
         map = info.toMap();
      } else {
         MotionPhotoInfo loaded = LivePhotoMedia.readInfo(context, source);
         HashMap entries = MotionPhotoCache.entries;
         synchronized (entries) {
            entries.put(key, loaded);
         }

         map = loaded.toMap();
      }

      return map;
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
