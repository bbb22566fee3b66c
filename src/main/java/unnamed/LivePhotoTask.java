/*
 * Runs one of several Live Photo and Motion Photo operations, picked by the mode fixed at
 * construction, on arguments passed as an Object array. Each branch first gets the React context
 * from the owning module and stops if it is missing. Modes 0 and 1 test whether a separate image
 * and video form a matched pair: JPEG still, supported video, equal content identifiers. Mode 0
 * describes the pair, and mode 1 builds the pair's result through a keyed cache. Mode 2 exports a
 * pair as one motion photo file, 3 saves a URI, 4 processes a motion photo, 5 builds one through
 * the cache, and the default checks a video through a second cache.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.FileAttribute;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Each mode reads its own arguments, so the caller must build the array in the order that mode
 * expects.
 */
public final class LivePhotoTask implements Function1 {
    /**
     * Chooses the branch of invoke: 0 to 5 pick a named case, and any other value runs the default
     * video check.
     */
    public final int mode;
    /**
     * Source of the app context. The React context is read again from it on every call, not kept.
     */
    public final LivePhotoModule owner;

    public LivePhotoTask(LivePhotoModule owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        // A Throwable from any branch, checked or not, leaves through rethrowUnchecked, so invoke
        // declares no exceptions.
        try {
            switch (this.mode) {
                // Describes an image and video pair. args holds the image URI, the video URI and
                // an attachment id.
                case 0: {
                    Object value;
                    Object[] args = (Object[]) input;
                    final String mainUri = (String) args[0];
                    final String videoUri = (String) args[1];
                    String attachmentId = (String) args[2];
                    ReactApplicationContext context = this.owner.getAppContext().getReactContext();
                    // With no React context, no URI can be resolved or read, so the branch ends
                    // before touching either input.
                    if (context == null) {
                        Failures.illegalState("React context is unavailable");
                        return null;
                    }
                    // Blank means empty or only whitespace, such as "  ". Such URIs are rejected
                    // before any resolution.
                    if (StringsKt.isBlank(mainUri)) {
                        Logger.fail("Split Live Photo image URI is empty");
                        return null;
                    }
                    if (StringsKt.isBlank(videoUri)) {
                        Logger.fail("Split Live Photo video URI is empty");
                        return null;
                    }
                    // Both URIs are resolved into MediaSource values that carry the resolved uri
                    // and its size, which the result map reports.
                    final MediaSource imageIdentity = LivePhotoMedia.resolve(context, mainUri);
                    final MediaSource videoIdentity = LivePhotoMedia.resolve(context, videoUri);
                    // paired stays false unless every test passes. The && chain and the null
                    // checks skip reading identifiers once an earlier test fails, so a non-JPEG
                    // image never has its identifier read.
                    boolean paired = false;
                    boolean isJpeg = LivePhotoMedia.isJpeg(context, imageIdentity);
                    if (isJpeg && LivePhotoMedia.isSupportedVideo(context, videoIdentity)) {
                        String imageIdentifier = LivePhotoMedia.readContentIdentifier(context, imageIdentity);
                        if (imageIdentifier != null) {
                            String videoIdentifier = LivePhotoMedia.readContentIdentifier(context, videoIdentity);
                            if (videoIdentifier != null) {
                                // Pairing needs both identifiers present and equal. A missing
                                // identifier on either side counts as unpaired.
                                paired = imageIdentifier.equals(videoIdentifier);
                            }
                        }
                    }
                    // An unmatched pair is answered by inspecting the image URI alone and
                    // returning that inspection's map.
                    if (!paired) {
                        String originalContainerUri = imageIdentity.uri.toString();
                        value = LivePhotoMedia.inspect(originalContainerUri).toMap();
                    } else {
                        // In a matched pair the motion part is a separate file, so offset and
                        // timing fields are null and only the video size is filled in.
                        value = MapsKt.mapOf(new Pair[]{
                                new Pair<>("isMotionPhoto", Boolean.TRUE),
                                new Pair<>("originalContainerUri", imageIdentity.uri.toString()),
                                new Pair<>("motionVideoUri", videoIdentity.uri.toString()),
                                new Pair<>("videoStartPosition", null),
                                new Pair<>("videoSizeBytes", videoIdentity.sizeBytes),
                                new Pair<>("presentationTimestampUs", null),
                                new Pair<>("durationMs", null)});
                    }
                    return value;
                }
                // Runs the same pairing test as mode 0, but a confirmed pair is built through the
                // shared loader, keyed on both files' identity.
                case 1: {
                    Object[] args = (Object[]) input;
                    final String mainUri = (String) args[0];
                    final String videoUri = (String) args[1];
                    String attachmentId = (String) args[2];
                    ReactApplicationContext context = this.owner.getAppContext().getReactContext();
                    if (context == null) {
                        Failures.illegalState("React context is unavailable");
                        return null;
                    }
                    if (StringsKt.isBlank(mainUri)) {
                        Logger.fail("Split Live Photo image URI is empty");
                        return null;
                    }
                    if (StringsKt.isBlank(videoUri)) {
                        Logger.fail("Split Live Photo video URI is empty");
                        return null;
                    }
                    final MediaSource imageIdentity = LivePhotoMedia.resolve(context, mainUri);
                    // The resolved image uri is reused both for the fallback inspection and as
                    // part of the cache key.
                    Uri outputImageUri = imageIdentity.uri;
                    final MediaSource videoIdentity = LivePhotoMedia.resolve(context, videoUri);
                    boolean paired = false;
                    boolean isJpeg = LivePhotoMedia.isJpeg(context, imageIdentity);
                    if (isJpeg && LivePhotoMedia.isSupportedVideo(context, videoIdentity)) {
                        String imageIdentifier = LivePhotoMedia.readContentIdentifier(context, imageIdentity);
                        if (imageIdentifier != null) {
                            String videoIdentifier = LivePhotoMedia.readContentIdentifier(context, videoIdentity);
                            if (videoIdentifier != null) {
                                paired = imageIdentifier.equals(videoIdentifier);
                            }
                        }
                    }
                    // An unmatched pair returns the single-image inspection at once and never
                    // reaches the cache.
                    if (!paired) {
                        String originalContainerUri = outputImageUri.toString();
                        return LivePhotoMedia.inspect(originalContainerUri).toMap();
                    }
                    // An attachment id enters the key only when something is left after trimming.
                    // Null, "" or "  " leave it out.
                    String trimmedPrefix = null;
                    if (attachmentId != null) {
                        String trimmed = StringsKt.trim((CharSequence) attachmentId).toString();
                        if (trimmed.length() > 0) {
                            trimmedPrefix = trimmed;
                        }
                    }
                    Long imageModified = imageIdentity.modifiedAt;
                    Long videoModified = videoIdentity.modifiedAt;
                    // Nulls are filtered before joining with "|", so a missing id or modified time
                    // drops out instead of becoming "null". For example, id "a", image "img" of
                    // size 10 with no time, and video "vid" of size 20 modified at 5 give
                    // "a|img|10|vid|20|5", which hashKey then hashes. A change in either file's
                    // size or time gives a new key.
                    String splitKey = LivePhotoMedia.hashKey(CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{
                            trimmedPrefix,
                            outputImageUri.toString(),
                            String.valueOf(imageIdentity.sizeBytes),
                            imageModified != null ? imageModified.toString() : null,
                            videoIdentity.uri.toString(),
                            String.valueOf(videoIdentity.sizeBytes),
                            videoModified != null ? videoModified.toString() : null}), "|", "", "", -1, "...", null));
                    // The "split-materialize:" prefix keeps these entries apart from the
                    // "materialize:" keys of mode 5 in the same loader. MultiCaseTask with mode 7
                    // is the computation handed over for this key.
                    return (Map) MaterializeCache.loader.getOrCompute("split-materialize:".concat(splitKey),
                            new MultiCaseTask(context, splitKey, videoIdentity, imageIdentity, 7));
                }
                // Combines a still and a video into one motion photo file and saves it to the
                // library. args holds the image URI and the video URI.
                case 2: {
                    Object[] args = (Object[]) input;
                    String mainUri = (String) args[0];
                    String videoUri = (String) args[1];
                    ReactApplicationContext context = this.owner.getAppContext().getReactContext();
                    if (context == null) {
                        Failures.illegalState("React context is unavailable");
                        return null;
                    }
                    // Requires API 28 or higher. MediaMetadataRetriever.getPrimaryImage, used
                    // below for non-JPEG stills, exists only from API 28.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        Logger.fail("Live Photo export requires Android 9");
                        return null;
                    }
                    MediaSource imageIdentity = LivePhotoMedia.resolve(context, mainUri);
                    final MediaSource videoIdentity = LivePhotoMedia.resolve(context, videoUri);
                    // The video is checked before any temporary files are made, so a bad container
                    // fails without disk work.
                    if (!LivePhotoMedia.isSupportedVideo(context, videoIdentity)) {
                        Logger.fail("Live Photo video container is invalid");
                        return null;
                    }
                    // Creates a fresh cache subdirectory for each call to hold the intermediate
                    // files. The finally block deletes it whether the export succeeds or throws.
                    File tempDirectory = Files.createTempDirectory(context.getCacheDir().toPath(), null, new FileAttribute[0]).toFile();
                    try {
                        File imageFile = new File(tempDirectory, "photo.jpg");
                        // A JPEG still is copied byte for byte. Any other still is decoded and
                        // re-encoded as JPEG.
                        if (LivePhotoMedia.isJpeg(context, imageIdentity)) {
                            LivePhotoMedia.copyToFile(context, imageIdentity, imageFile);
                        } else {
                            Bitmap stillBitmap;
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(context, imageIdentity.uri);
                                // METADATA_KEY_HAS_IMAGE must be exactly "yes". Any other value,
                                // null included, rejects the still.
                                if (!Intrinsics.areEqual(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_IMAGE), "yes")) {
                                    throw new IllegalArgumentException("Live Photo still is not a HEIF image");
                                }
                                // getPrimaryImage may return null when the container's image
                                // cannot be decoded, hence the check below.
                                stillBitmap = retriever.getPrimaryImage();
                                if (stillBitmap == null) {
                                    throw new IllegalStateException("Live Photo primary image could not be decoded");
                                }
                            } finally {
                                // The retriever is released in the finally block, so it is freed
                                // even when either check above throws.
                                retriever.release();
                            }
                            try {
                                // Writes the JPEG at quality 95. On failure the stream is closed
                                // with any close error attached to the original before rethrowing.
                                // On success it is closed normally.
                                FileOutputStream output = new FileOutputStream(imageFile);
                                try {
                                    if (!stillBitmap.compress(Bitmap.CompressFormat.JPEG, 95, output)) {
                                        throw new IllegalArgumentException("Live Photo JPEG export failed");
                                    }
                                } catch (Throwable failure) {
                                    CloseableKt.closeFinally(output, failure);
                                    throw failure;
                                }
                                output.close();
                            } finally {
                                // The bitmap is recycled after the write attempt, whether the
                                // write succeeded or not.
                                stillBitmap.recycle();
                            }
                        }
                        // Both parts are turned into local file URIs and resolved again, so
                        // writeMotionPhoto works only on the copies in the temporary directory.
                        File videoFile = new File(tempDirectory, "motion.mp4");
                        LivePhotoMedia.copyToFile(context, videoIdentity, videoFile);
                        File motionPhotoFile = new File(tempDirectory, "photo_MP.jpg");
                        String imageFileUri = Uri.fromFile(imageFile).toString();
                        MediaSource stillIdentity = LivePhotoMedia.resolve(context, imageFileUri);
                        String videoFileUri = Uri.fromFile(videoFile).toString();
                        LivePhotoMedia.writeMotionPhoto(context, stillIdentity, LivePhotoMedia.resolve(context, videoFileUri), motionPhotoFile);
                        String motionPhotoUri = Uri.fromFile(motionPhotoFile).toString();
                        // The combined photo_MP.jpg is saved with no attachment id. It must happen
                        // before the finally block deletes the directory.
                        LivePhotoMedia.saveToLibrary(context, motionPhotoUri, null);
                        return Boolean.TRUE;
                    } finally {
                        FilesKt.deleteRecursively(tempDirectory);
                    }
                }
                // Saves the given URI to the library under the attachment id. args holds the URI
                // and the id.
                case 3: {
                    Object[] args = (Object[]) input;
                    String mainUri = (String) args[0];
                    String attachmentId = (String) args[1];
                    ReactApplicationContext context = this.owner.getAppContext().getReactContext();
                    if (context != null) {
                        LivePhotoMedia.saveToLibrary(context, mainUri, attachmentId);
                        return Boolean.TRUE;
                    } else {
                        Failures.illegalState("React context is unavailable");
                        return null;
                    }
                }
                // Hands the URI and attachment id to processMotionPhoto and returns its result as
                // is.
                case 4: {
                    Object[] args = (Object[]) input;
                    String mainUri = (String) args[0];
                    String attachmentId = (String) args[1];
                    ReactApplicationContext context = this.owner.getAppContext().getReactContext();
                    if (context != null) {
                        return LivePhotoMedia.processMotionPhoto(context, mainUri, attachmentId);
                    }
                    Failures.illegalState("React context is unavailable");
                    return null;
                }
                // Builds the motion photo result for one source through the shared loader. args
                // holds the source URI and an attachment id.
                case 5: {
                    Object[] args = (Object[]) input;
                    final String mainUri = (String) args[0];
                    final String attachmentId = (String) args[1];
                    ReactApplicationContext context = this.owner.getAppContext().getReactContext();
                    if (context == null) {
                        Failures.illegalState("React context is unavailable");
                        return null;
                    }
                    if (StringsKt.isBlank(mainUri)) {
                        Logger.fail("Motion Photo source URI is empty");
                        return null;
                    }
                    final MediaSource identity = LivePhotoMedia.resolve(context, mainUri);
                    String trimmedPrefix = null;
                    if (attachmentId != null) {
                        String trimmed = StringsKt.trim((CharSequence) attachmentId).toString();
                        if (trimmed.length() > 0) {
                            trimmedPrefix = trimmed;
                        }
                    }
                    Long modified = identity.modifiedAt;
                    // The key is built the same way as in mode 1 but from one file: trimmed id,
                    // uri, size and modified time, with nulls dropped before joining.
                    String materializeKey = LivePhotoMedia.hashKey(CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{
                            trimmedPrefix,
                            identity.uri.toString(),
                            String.valueOf(identity.sizeBytes),
                            modified != null ? modified.toString() : null}), "|", "", "", -1, "...", null));
                    // MotionPhotoTask with mode 1 is the computation for this "materialize:" key.
                    return (Map) MaterializeCache.loader.getOrCompute("materialize:".concat(materializeKey),
                            new MotionPhotoTask(materializeKey, context, identity, 1));
                }
                // Checks a video source and returns a Boolean. args holds the video URI and an
                // attachment id.
                default: {
                    Object[] args = (Object[]) input;
                    final String videoUri = (String) args[0];
                    final String attachmentId = (String) args[1];
                    ReactApplicationContext context = this.owner.getAppContext().getReactContext();
                    if (context == null) {
                        Failures.illegalState("React context is unavailable");
                        return null;
                    }
                    if (StringsKt.isBlank(videoUri)) {
                        Logger.fail("Split Live Photo video URI is empty");
                        return null;
                    }
                    final MediaSource identity = LivePhotoMedia.resolve(context, videoUri);
                    String trimmedPrefix = null;
                    if (attachmentId != null) {
                        String trimmed = StringsKt.trim((CharSequence) attachmentId).toString();
                        if (trimmed.length() > 0) {
                            trimmedPrefix = trimmed;
                        }
                    }
                    Long modified = identity.modifiedAt;
                    // The key has the same shape as in mode 5, but it is used without a prefix in
                    // separate caches.
                    String checkKey = LivePhotoMedia.hashKey(CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{
                            trimmedPrefix,
                            identity.uri.toString(),
                            String.valueOf(identity.sizeBytes),
                            modified != null ? modified.toString() : null}), "|", "", "", -1, "...", null));
                    // Reuse a cached result before running the check.
                    ResultCache checkResults = MotionPhotoCheckCache.results;
                    Boolean cached;
                    // The lookup holds the results cache's own monitor while reading. A null
                    // result means no stored answer.
                    synchronized (checkResults) {
                        cached = (Boolean) checkResults.get(checkKey);
                    }
                    boolean valid;
                    if (cached != null) {
                        // A stored answer is returned without running MotionPhotoTask.
                        valid = cached;
                    } else {
                        // On a miss, MotionPhotoTask with mode 0 computes the answer through the
                        // check loader for this key.
                        valid = (Boolean) MotionPhotoCheckCache.loader.getOrCompute(checkKey,
                                new MotionPhotoTask(checkKey, context, identity, 0));
                    }
                    return valid;
                }
            }
        } catch (Throwable failure) {
            // The helper always throws, so this throw statement is never reached. It only tells
            // the compiler the block ends here.
            throw rethrowUnchecked(failure);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates unchanged. The RuntimeException return type only lets callers write throw in
        // front of the call.
        throw (T) thrown;
    }
}
