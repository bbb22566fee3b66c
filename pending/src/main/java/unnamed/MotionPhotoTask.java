package unnamed;

import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class MotionPhotoTask implements ThunkCallback {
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

   private static boolean isMotionPhoto(String key, ReactApplicationContext context, MediaSource source) throws Throwable {
      wi4 results = MotionPhotoChecks.results;
      Boolean cached;
      synchronized (results) {
         cached = (Boolean) results.get(key);
      }

      boolean value;
      if (cached != null) {
         value = cached;
      } else {
         value = MotionPhotoUtils.isMotionPhoto(context, source);
         synchronized (results) {
            results.put(key, value);
         }
      }

      return value;
   }

   private static Map loadMotionPhoto(String key, ReactApplicationContext context, MediaSource source) throws Throwable {
      MotionPhotoInfo info = MotionPhotoCache.get(key);
      if (info == null) {
         info = MotionPhotoUtils.readInfo(context, source);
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
      if (offset == null) {
         dz0.m("Required value was null.");
         return null;
      }

      long videoOffset = offset.longValue();
      Number length = info.videoLength;
      if (length == null) {
         dz0.m("Required value was null.");
         return null;
      }

      long videoLength = length.longValue();
      File cacheDir = new File(context.getCacheDir(), "acme-motion-photos");
      if (!cacheDir.exists() && !cacheDir.mkdirs()) {
         vc9.o("Unable to create Motion Photo cache directory");
         return null;
      }

      File videoFile = new File(cacheDir, key.concat(""));
      File imageFile = new File(cacheDir, key.concat(".jpg"));
      MotionPhotoUtils.cleanCache(cacheDir, vz.a0(new String[]{videoFile.getName(), imageFile.getName()}));
      if (!videoFile.isFile() || videoFile.length() != videoLength || !MotionPhotoUtils.isPlayableVideo(videoFile)) {
         // The video is first written to a ".part" file and renamed once complete.
         File partFile = new File(videoFile.getParentFile(), o82.l(videoFile.getName(), ".part"));
         if (partFile.exists() && !partFile.delete()) {
            vc9.o("Unable to clear incomplete Motion Photo video");
            return null;
         }

         try {
            try (InputStream input = MotionPhotoUtils.openVideoStream(context, source, videoOffset)) {
               try (FileOutputStream output = new FileOutputStream(partFile)) {
                  MotionPhotoUtils.copyBytes(input, output, videoLength);
                  output.getFD().sync();
               }
            }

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
            if (partFile.exists()) {
               partFile.delete();
            }
         }
      }

      MotionPhotoInfo result;
      if (videoFile.length() == videoLength && MotionPhotoUtils.isPlayableVideo(videoFile)) {
         Uri uri = source.uri;
         String imageUri;
         if (requiresRewrite) {
            Long lastModified = source.lastModified;
            MotionPhotoUtils.writeMotionPhoto(context, new MediaSource(uri, videoOffset, lastModified),
                  new MediaSource(Objects.requireNonNull(Uri.fromFile(videoFile)), videoFile.length(), videoFile.lastModified()), imageFile);
            imageUri = Uri.fromFile(imageFile).toString();
         } else if (jn5.d(uri.getScheme(), "file")) {
            imageUri = source.uri.toString();
         } else {
            MotionPhotoUtils.copyImage(context, source, imageFile);
            imageUri = Uri.fromFile(imageFile).toString();
         }

         long now = System.currentTimeMillis();
         videoFile.setLastModified(now);
         if (imageFile.isFile()) {
            imageFile.setLastModified(now);
         }

         MotionPhotoUtils.cleanCache(cacheDir, vz.a0(new String[]{videoFile.getName(), imageFile.getName()}));
         result = MotionPhotoInfo.copy(info, imageUri, Uri.fromFile(videoFile).toString(),
               requiresRewrite ? imageFile.length() - videoLength : videoOffset, MotionPhotoUtils.readVideoMetadata(videoFile), 49);
      } else {
         videoFile.delete();
         String original = source.uri.toString();
         result = MotionPhotoUtils.stillImageInfo(original);
      }

      return result.toMap();
   }

   private static Map loadInfo(String key, ReactApplicationContext context, MediaSource source) throws Throwable {
      MotionPhotoInfo info = MotionPhotoCache.get(key);
      Map map;
      if (info != null) {
         map = info.toMap();
      } else {
         MotionPhotoInfo loaded = MotionPhotoUtils.readInfo(context, source);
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
