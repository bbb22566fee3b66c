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

    public LivePhotoTask(LivePhotoModule livePhotoModule, int i) {
        this.mode = i;
        this.owner = livePhotoModule;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.mode) {
                case 0:
                    Object value;
                    Object[] args = (Object[]) obj;
                    final String mainUri = (String) args[0];
                    final String videoUri = (String) args[1];
                    String invalidIdSafePrefix = (String) args[2];
                    ReactApplicationContext t = this.owner.getAppContext().getReactContext();
                    if (t == null) {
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
                    final MediaSource imageIdentity = LivePhotoMedia.resolve(t, mainUri);
                    final MediaSource videoIdentity = LivePhotoMedia.resolve(t, videoUri);
                    boolean paired = false;
                    boolean isSplitUri = LivePhotoMedia.isJpeg(t, imageIdentity);
                    if (isSplitUri && LivePhotoMedia.isSupportedVideo(t, videoIdentity)) {
                        String k0 = LivePhotoMedia.readContentIdentifier(t, imageIdentity);
                        if (k0 != null) {
                            String k1 = LivePhotoMedia.readContentIdentifier(t, videoIdentity);
                            if (k1 != null) {
                                paired = k0.equals(k1);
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
                    Object[] args2 = (Object[]) obj;
                    final String mainUri2 = (String) args2[0];
                    final String videoUri2 = (String) args2[1];
                    String invalidIdSafePrefix2 = (String) args2[2];
                    ReactApplicationContext t2 = this.owner.getAppContext().getReactContext();
                    if (t2 == null) {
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
                    final MediaSource imageIdentity2 = LivePhotoMedia.resolve(t2, mainUri2);
                    Uri outputImageUri = imageIdentity2.uri;
                    final MediaSource videoIdentity2 = LivePhotoMedia.resolve(t2, videoUri2);
                    boolean paired2 = false;
                    boolean isSplitUri2 = LivePhotoMedia.isJpeg(t2, imageIdentity2);
                    if (isSplitUri2 && LivePhotoMedia.isSupportedVideo(t2, videoIdentity2)) {
                        String k02 = LivePhotoMedia.readContentIdentifier(t2, imageIdentity2);
                        if (k02 != null) {
                            String k12 = LivePhotoMedia.readContentIdentifier(t2, videoIdentity2);
                            if (k12 != null) {
                                paired2 = k02.equals(k12);
                            }
                        }
                    }
                    if (!paired2) {
                        String originalContainerUri2 = outputImageUri.toString();
                        return LivePhotoMedia.inspect(originalContainerUri2).toMap();
                    }
                    String trimmedPrefix = null;
                    if (invalidIdSafePrefix2 != null) {
                        String trimmed = StringsKt.trim((CharSequence) invalidIdSafePrefix2).toString();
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
                            new MultiCaseTask(t2, splitKey, videoIdentity2, imageIdentity2, 7));
                case 2:
                    Object[] args3 = (Object[]) obj;
                    String mainUri3 = (String) args3[0];
                    String outputStem = (String) args3[1];
                    ReactApplicationContext t3 = this.owner.getAppContext().getReactContext();
                    if (t3 == null) {
                        Failures.illegalState("React context is unavailable");
                        return null;
                    }
                    if (Build.VERSION.SDK_INT < 28) {
                        Logger.fail("Live Photo export requires Android 9");
                        return null;
                    }
                    MediaSource imageIdentity3 = LivePhotoMedia.resolve(t3, mainUri3);
                    final MediaSource videoIdentity3 = LivePhotoMedia.resolve(t3, outputStem);
                    if (!LivePhotoMedia.isSupportedVideo(t3, videoIdentity3)) {
                        Logger.fail("Live Photo video container is invalid");
                        return null;
                    }
                    File tempDirectory = Files.createTempDirectory(t3.getCacheDir().toPath(), null, new FileAttribute[0]).toFile();
                    try {
                        File imageFile = new File(tempDirectory, "photo.jpg");
                        if (LivePhotoMedia.isJpeg(t3, imageIdentity3)) {
                            LivePhotoMedia.copyToFile(t3, imageIdentity3, imageFile);
                        } else {
                            Bitmap stillBitmap;
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(t3, imageIdentity3.uri);
                                if (!Intrinsics.areEqual(retriever.extractMetadata(26), "yes")) {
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
                                } catch (Throwable th) {
                                    CloseableKt.closeFinally(output, th);
                                    throw th;
                                }
                                output.close();
                            } finally {
                                stillBitmap.recycle();
                            }
                        }
                        File videoFile = new File(tempDirectory, "motion.mp4");
                        LivePhotoMedia.copyToFile(t3, videoIdentity3, videoFile);
                        File output2 = new File(tempDirectory, "photo_MP.jpg");
                        String uri = Uri.fromFile(imageFile).toString();
                        MediaSource stillIdentity = LivePhotoMedia.resolve(t3, uri);
                        String uri2 = Uri.fromFile(videoFile).toString();
                        LivePhotoMedia.writeMotionPhoto(t3, stillIdentity, LivePhotoMedia.resolve(t3, uri2), output2);
                        String uri3 = Uri.fromFile(output2).toString();
                        LivePhotoMedia.saveToLibrary(t3, uri3, null);
                        return Boolean.TRUE;
                    } finally {
                        FilesKt.deleteRecursively(tempDirectory);
                    }
                case 3:
                    Object[] args4 = (Object[]) obj;
                    String outputStem2 = (String) args4[0];
                    String invalidIdSafePrefix3 = (String) args4[1];
                    ReactApplicationContext t4 = this.owner.getAppContext().getReactContext();
                    if (t4 != null) {
                        LivePhotoMedia.saveToLibrary(t4, outputStem2, invalidIdSafePrefix3);
                        return Boolean.TRUE;
                    } else {
                        Failures.illegalState("React context is unavailable");
                        return null;
                    }
                case 4:
                    Object[] args5 = (Object[]) obj;
                    String str = (String) args5[0];
                    String str2 = (String) args5[1];
                    ReactApplicationContext t5 = this.owner.getAppContext().getReactContext();
                    if (t5 != null) {
                        return LivePhotoMedia.processMotionPhoto(t5, str, str2);
                    }
                    Failures.illegalState("React context is unavailable");
                    return null;
                case 5:
                    Object[] args6 = (Object[]) obj;
                    final String invalidIdSafePrefix4 = (String) args6[0];
                    final String outputStem3 = (String) args6[1];
                    ReactApplicationContext t6 = this.owner.getAppContext().getReactContext();
                    if (t6 == null) {
                        Failures.illegalState("React context is unavailable");
                        return null;
                    }
                    if (StringsKt.isBlank(invalidIdSafePrefix4)) {
                        Logger.fail("Motion Photo source URI is empty");
                        return null;
                    }
                    final MediaSource identity = LivePhotoMedia.resolve(t6, invalidIdSafePrefix4);
                    String trimmedPrefix2 = null;
                    if (outputStem3 != null) {
                        String trimmed2 = StringsKt.trim((CharSequence) outputStem3).toString();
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
                            new MotionPhotoTask(materializeKey, t6, identity, 1));
                default:
                    Object[] args7 = (Object[]) obj;
                    final String invalidIdSafePrefix5 = (String) args7[0];
                    final String outputStem4 = (String) args7[1];
                    ReactApplicationContext t7 = this.owner.getAppContext().getReactContext();
                    if (t7 == null) {
                        Failures.illegalState("React context is unavailable");
                        return null;
                    }
                    if (StringsKt.isBlank(invalidIdSafePrefix5)) {
                        Logger.fail("Split Live Photo video URI is empty");
                        return null;
                    }
                    final MediaSource identity2 = LivePhotoMedia.resolve(t7, invalidIdSafePrefix5);
                    String trimmedPrefix3 = null;
                    if (outputStem4 != null) {
                        String trimmed3 = StringsKt.trim((CharSequence) outputStem4).toString();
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
                                new MotionPhotoTask(checkKey, t7, identity2, 0));
                    }
                    return valid;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
