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

public final class LivePhotoTask implements Function1 {
    public final int mode;
    public final LivePhotoModule owner;

    public LivePhotoTask(LivePhotoModule owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            switch (this.mode) {
                case 0:
                    Object value;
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
                    if (!paired) {
                        String originalContainerUri = imageIdentity.uri.toString();
                        value = LivePhotoMedia.inspect(originalContainerUri).toMap();
                    } else {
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
                case 1:
                    Object[] args2 = (Object[]) input;
                    final String mainUri2 = (String) args2[0];
                    final String videoUri2 = (String) args2[1];
                    String attachmentId2 = (String) args2[2];
                    ReactApplicationContext context2 = this.owner.getAppContext().getReactContext();
                    if (context2 == null) {
                        Failures.illegalState("React context is unavailable");
                        return null;
                    }
                    if (StringsKt.isBlank(mainUri2)) {
                        Logger.fail("Split Live Photo image URI is empty");
                        return null;
                    }
                    if (StringsKt.isBlank(videoUri2)) {
                        Logger.fail("Split Live Photo video URI is empty");
                        return null;
                    }
                    final MediaSource imageIdentity2 = LivePhotoMedia.resolve(context2, mainUri2);
                    Uri outputImageUri = imageIdentity2.uri;
                    final MediaSource videoIdentity2 = LivePhotoMedia.resolve(context2, videoUri2);
                    boolean paired2 = false;
                    boolean isJpeg2 = LivePhotoMedia.isJpeg(context2, imageIdentity2);
                    if (isJpeg2 && LivePhotoMedia.isSupportedVideo(context2, videoIdentity2)) {
                        String imageIdentifier2 = LivePhotoMedia.readContentIdentifier(context2, imageIdentity2);
                        if (imageIdentifier2 != null) {
                            String videoIdentifier2 = LivePhotoMedia.readContentIdentifier(context2, videoIdentity2);
                            if (videoIdentifier2 != null) {
                                paired2 = imageIdentifier2.equals(videoIdentifier2);
                            }
                        }
                    }
                    if (!paired2) {
                        String originalContainerUri2 = outputImageUri.toString();
                        return LivePhotoMedia.inspect(originalContainerUri2).toMap();
                    }
                    String trimmedPrefix = null;
                    if (attachmentId2 != null) {
                        String trimmed = StringsKt.trim((CharSequence) attachmentId2).toString();
                        if (trimmed.length() > 0) {
                            trimmedPrefix = trimmed;
                        }
                    }
                    Long imageModified = imageIdentity2.modifiedAt;
                    Long videoModified = videoIdentity2.modifiedAt;
                    String splitKey = LivePhotoMedia.hashKey(CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{
                            trimmedPrefix,
                            outputImageUri.toString(),
                            String.valueOf(imageIdentity2.sizeBytes),
                            imageModified != null ? imageModified.toString() : null,
                            videoIdentity2.uri.toString(),
                            String.valueOf(videoIdentity2.sizeBytes),
                            videoModified != null ? videoModified.toString() : null}), "|", "", "", -1, "...", null));
                    return (Map) MaterializeCache.loader.getOrCompute("split-materialize:".concat(splitKey),
                            new MultiCaseTask(context2, splitKey, videoIdentity2, imageIdentity2, 7));
                case 2:
                    Object[] args3 = (Object[]) input;
                    String mainUri3 = (String) args3[0];
                    String videoUri3 = (String) args3[1];
                    ReactApplicationContext context3 = this.owner.getAppContext().getReactContext();
                    if (context3 == null) {
                        Failures.illegalState("React context is unavailable");
                        return null;
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        Logger.fail("Live Photo export requires Android 9");
                        return null;
                    }
                    MediaSource imageIdentity3 = LivePhotoMedia.resolve(context3, mainUri3);
                    final MediaSource videoIdentity3 = LivePhotoMedia.resolve(context3, videoUri3);
                    if (!LivePhotoMedia.isSupportedVideo(context3, videoIdentity3)) {
                        Logger.fail("Live Photo video container is invalid");
                        return null;
                    }
                    File tempDirectory = Files.createTempDirectory(context3.getCacheDir().toPath(), null, new FileAttribute[0]).toFile();
                    try {
                        File imageFile = new File(tempDirectory, "photo.jpg");
                        if (LivePhotoMedia.isJpeg(context3, imageIdentity3)) {
                            LivePhotoMedia.copyToFile(context3, imageIdentity3, imageFile);
                        } else {
                            Bitmap stillBitmap;
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(context3, imageIdentity3.uri);
                                if (!Intrinsics.areEqual(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_IMAGE), "yes")) {
                                    throw new IllegalArgumentException("Live Photo still is not a HEIF image");
                                }
                                stillBitmap = retriever.getPrimaryImage();
                                if (stillBitmap == null) {
                                    throw new IllegalStateException("Live Photo primary image could not be decoded");
                                }
                            } finally {
                                retriever.release();
                            }
                            try {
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
                                stillBitmap.recycle();
                            }
                        }
                        File videoFile = new File(tempDirectory, "motion.mp4");
                        LivePhotoMedia.copyToFile(context3, videoIdentity3, videoFile);
                        File motionPhotoFile = new File(tempDirectory, "photo_MP.jpg");
                        String imageFileUri = Uri.fromFile(imageFile).toString();
                        MediaSource stillIdentity = LivePhotoMedia.resolve(context3, imageFileUri);
                        String videoFileUri = Uri.fromFile(videoFile).toString();
                        LivePhotoMedia.writeMotionPhoto(context3, stillIdentity, LivePhotoMedia.resolve(context3, videoFileUri), motionPhotoFile);
                        String motionPhotoUri = Uri.fromFile(motionPhotoFile).toString();
                        LivePhotoMedia.saveToLibrary(context3, motionPhotoUri, null);
                        return Boolean.TRUE;
                    } finally {
                        FilesKt.deleteRecursively(tempDirectory);
                    }
                case 3:
                    Object[] args4 = (Object[]) input;
                    String mainUri4 = (String) args4[0];
                    String attachmentId3 = (String) args4[1];
                    ReactApplicationContext context4 = this.owner.getAppContext().getReactContext();
                    if (context4 != null) {
                        LivePhotoMedia.saveToLibrary(context4, mainUri4, attachmentId3);
                        return Boolean.TRUE;
                    } else {
                        Failures.illegalState("React context is unavailable");
                        return null;
                    }
                case 4:
                    Object[] args5 = (Object[]) input;
                    String mainUri5 = (String) args5[0];
                    String attachmentId4 = (String) args5[1];
                    ReactApplicationContext context5 = this.owner.getAppContext().getReactContext();
                    if (context5 != null) {
                        return LivePhotoMedia.processMotionPhoto(context5, mainUri5, attachmentId4);
                    }
                    Failures.illegalState("React context is unavailable");
                    return null;
                case 5:
                    Object[] args6 = (Object[]) input;
                    final String mainUri6 = (String) args6[0];
                    final String attachmentId5 = (String) args6[1];
                    ReactApplicationContext context6 = this.owner.getAppContext().getReactContext();
                    if (context6 == null) {
                        Failures.illegalState("React context is unavailable");
                        return null;
                    }
                    if (StringsKt.isBlank(mainUri6)) {
                        Logger.fail("Motion Photo source URI is empty");
                        return null;
                    }
                    final MediaSource identity = LivePhotoMedia.resolve(context6, mainUri6);
                    String trimmedPrefix2 = null;
                    if (attachmentId5 != null) {
                        String trimmed2 = StringsKt.trim((CharSequence) attachmentId5).toString();
                        if (trimmed2.length() > 0) {
                            trimmedPrefix2 = trimmed2;
                        }
                    }
                    Long modified = identity.modifiedAt;
                    String materializeKey = LivePhotoMedia.hashKey(CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{
                            trimmedPrefix2,
                            identity.uri.toString(),
                            String.valueOf(identity.sizeBytes),
                            modified != null ? modified.toString() : null}), "|", "", "", -1, "...", null));
                    return (Map) MaterializeCache.loader.getOrCompute("materialize:".concat(materializeKey),
                            new MotionPhotoTask(materializeKey, context6, identity, 1));
                default:
                    Object[] args7 = (Object[]) input;
                    final String videoUri4 = (String) args7[0];
                    final String attachmentId6 = (String) args7[1];
                    ReactApplicationContext context7 = this.owner.getAppContext().getReactContext();
                    if (context7 == null) {
                        Failures.illegalState("React context is unavailable");
                        return null;
                    }
                    if (StringsKt.isBlank(videoUri4)) {
                        Logger.fail("Split Live Photo video URI is empty");
                        return null;
                    }
                    final MediaSource identity2 = LivePhotoMedia.resolve(context7, videoUri4);
                    String trimmedPrefix3 = null;
                    if (attachmentId6 != null) {
                        String trimmed3 = StringsKt.trim((CharSequence) attachmentId6).toString();
                        if (trimmed3.length() > 0) {
                            trimmedPrefix3 = trimmed3;
                        }
                    }
                    Long modified2 = identity2.modifiedAt;
                    String checkKey = LivePhotoMedia.hashKey(CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{
                            trimmedPrefix3,
                            identity2.uri.toString(),
                            String.valueOf(identity2.sizeBytes),
                            modified2 != null ? modified2.toString() : null}), "|", "", "", -1, "...", null));
                    // Reuse a cached result before running the check.
                    ResultCache checkResults = MotionPhotoCheckCache.results;
                    Boolean cached;
                    synchronized (checkResults) {
                        cached = (Boolean) checkResults.get(checkKey);
                    }
                    boolean valid;
                    if (cached != null) {
                        valid = cached;
                    } else {
                        valid = (Boolean) MotionPhotoCheckCache.loader.getOrCompute(checkKey,
                                new MotionPhotoTask(checkKey, context7, identity2, 0));
                    }
                    return valid;
            }
        } catch (Throwable failure) {
            throw rethrowUnchecked(failure);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
