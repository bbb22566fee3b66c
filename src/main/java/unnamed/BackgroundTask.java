/*
 * Runs one of thirteen unrelated background jobs chosen by the kind code, with its inputs held in
 * three untyped Object slots that run() casts back to the types each branch expects. The branches
 * toggle constraint proxy receivers, step an app bar fling, fetch a URI over HTTP, validate and
 * start a video export, cancel an export, launch an activity, forward a future's result, run a
 * callable and post its result, update a store, execute and complete a task, handle a push data
 * message, acknowledge a received message, and log a scan event. Each constructor fills the slots
 * in its own order, so a task only works if the constructor used matches what its kind's branch
 * reads.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;
import androidx.core.util.Consumer;
import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import cn.talvitro.petask.mediaeditor.VideoEditOptions;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.android.material.appbar.AppBarLayout;
import com.google.mlkit.common.sdkinternal.CommonUtils;
import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.statis.StatisticUtils;

import expo.modules.kotlin.Promise;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BackgroundTask implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * First input slot; its type depends on kind, for example the Intent in case 0 or the
     * MediaEditorModule in cases 3 and 4.
     */
    public Object primary;
    /**
     * Second input slot; in cases 3, 4 and 5 it holds the Promise that run() settles.
     */
    public Object secondary;
    /**
     * Third input slot; cases 0, 10 and 11 read a Context here, case 7 reads a Consumer.
     */
    public Object tertiary;

    /**
     * Builds the scan-logging task: kind 12 has no case of its own, so run() takes the default
     * branch, which reads requestTag back from secondary.
     */
    public BackgroundTask(TaskContext taskContext, ResultHolder resultHolder, String requestTag) {
        kind = 12;
        primary = taskContext;
        tertiary = resultHolder;
        secondary = requestTag;
    }

    @Override
    public final void run() {
        // Each branch casts the slots to the types that branch expects, so a slot filled with
        // another type fails with ClassCastException at the cast.
        switch (kind) {
            case 0: {
                Context context = (Context) tertiary;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) secondary;
                Intent intent = (Intent) primary;
                try {
                    // An absent extra reads as false, so a proxy whose flag is missing from the
                    // intent is disabled below.
                    boolean isBatteryNotLowProxyEnabled = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean isBatteryChargingProxyEnabled = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean isStorageNotLowProxyEnabled = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean isNetworkStateProxyEnabled = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    WorkLogger.get().debug(ConstraintProxyUpdateReceiver.TAG, "Updating proxies: (BatteryNotLowProxy (" + isBatteryNotLowProxyEnabled + "), BatteryChargingProxy (" + isBatteryChargingProxyEnabled + "), StorageNotLowProxy (" + isStorageNotLowProxyEnabled + "), NetworkStateProxy (" + isNetworkStateProxyEnabled + "), ");
                    ProxyToggler.setComponentEnabled(context, ConstraintProxy.BatteryNotLowProxy.class, isBatteryNotLowProxyEnabled);
                    ProxyToggler.setComponentEnabled(context, ConstraintProxy.BatteryChargingProxy.class, isBatteryChargingProxyEnabled);
                    ProxyToggler.setComponentEnabled(context, ConstraintProxy.StorageNotLowProxy.class, isStorageNotLowProxyEnabled);
                    ProxyToggler.setComponentEnabled(context, ConstraintProxy.NetworkStateProxy.class, isNetworkStateProxyEnabled);
                    return;
                } finally {
                    // Runs even when a toggle throws, and also after the return above, so the
                    // broadcast's pending result is always finished.
                    pendingResult.finish();
                }
            }
            case 1: {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) primary;
                AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) secondary;
                View view = (View) tertiary;
                // With no child view there is nothing to animate and the step ends.
                if (view != null) {
                    OverScroller scroller = baseBehavior.scroller;
                    if (scroller != null) {
                        // computeScrollOffset advances the scroller; while it is still moving, the
                        // header is set to the current Y and this same runnable is reposted for
                        // the next animation frame, so the loop repeats until the fling ends.
                        if (scroller.computeScrollOffset()) {
                            baseBehavior.setHeaderTopBottomOffset(coordinatorLayout, view, baseBehavior.scroller.getCurrY());
                            view.postOnAnimation(this);
                        } else {
                            // Once the fling is over, the header is snapped to a child edge, and
                            // for lift-on-scroll bars the lifted state is refreshed from the first
                            // scrolling child.
                            AppBarState appBarState = (AppBarState) view;
                            baseBehavior.snapToChildIfNeeded(coordinatorLayout, appBarState);
                            if (appBarState.liftOnScroll) {
                                appBarState.setLiftedState(appBarState.shouldLift(AppBarLayout.BaseBehavior.findFirstScrollingChild(coordinatorLayout)));
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                ConnectionFactory connectionFactory = (ConnectionFactory) secondary;
                DownloadRequest downloadRequest = (DownloadRequest) primary;
                StreamHandler streamHandler = (StreamHandler) tertiary;
                HttpURLConnection httpURLConnection = null;
                InputStream inputStream = null;
                try {
                    Uri uri = downloadRequest.producerContext.imageRequest.sourceUri;
                    // Throws NullPointerException when the request carries no URI, before any
                    // connection is opened.
                    uri.getClass();
                    httpURLConnection = connectionFactory.downloadFrom(uri, 5);
                    // The response time is taken right after connecting, before the body is read.
                    downloadRequest.responseTime = connectionFactory.clock.now();
                    if (httpURLConnection != null) {
                        inputStream = httpURLConnection.getInputStream();
                        streamHandler.onResponse(inputStream, -1);
                    }
                } catch (IOException e) {
                    streamHandler.onFailure(e);
                } finally {
                    // A failure while closing the stream is ignored so that the connection is
                    // still disconnected.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                return;
            }
            case 3: {
                MediaEditorModule mediaEditorModule = (MediaEditorModule) primary;
                VideoEditOptions videoEditOptions = (VideoEditOptions) tertiary;
                Promise promise = (Promise) secondary;
                Map jobs = mediaEditorModule.jobs;
                File outputFile = null;
                File posterFile = null;
                EditJob editJob = null;
                try {
                    ReactApplicationContext reactApplicationContext = mediaEditorModule.getAppContext().getReactContext();
                    if (reactApplicationContext == null) {
                        throw new IllegalStateException("Context unavailable");
                    }
                    String jobId = videoEditOptions.getJobId();
                    // The job id is joined into file names below, so it must be 1 to 100 letters,
                    // digits, underscores or hyphens and not already registered; "clip_01" passes,
                    // "a/b" fails.
                    Pattern pattern = Pattern.compile("^[A-Za-z0-9_-]{1,100}$");
                    if (!pattern.matcher(jobId).matches() || jobs.containsKey(videoEditOptions.getJobId())) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // Math.abs(x) <= Double.MAX_VALUE is false for NaN and for both infinities, so
                    // this refuses non-finite times; start must then be at least 0 and end
                    // strictly after start, so start 0 with end 0 fails.
                    boolean isStartMsValid = Math.abs(videoEditOptions.getStartMs()) <= Double.MAX_VALUE;
                    boolean isEndMsValid = Math.abs(videoEditOptions.getEndMs()) <= Double.MAX_VALUE;
                    if (!isStartMsValid || !isEndMsValid || !(videoEditOptions.getStartMs() >= 0.0d) || !(videoEditOptions.getEndMs() > videoEditOptions.getStartMs())) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // Only whole quarter turns are accepted; 45 fails.
                    List allowedRotations = CollectionsKt.listOf(new Integer[]{0, 90, 180, 270});
                    if (!allowedRotations.contains(videoEditOptions.getRotation())) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // Crop values are fractions of the frame: the origin must be non-negative and
                    // the size positive.
                    if (!(videoEditOptions.getCropX() >= 0.0d) || !(videoEditOptions.getCropY() >= 0.0d) || !(videoEditOptions.getCropWidth() > 0.0d) || !(videoEditOptions.getCropHeight() > 0.0d)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // The right and bottom edges may pass 1 by at most 0.000001, so x 0.5 with
                    // width 0.5000005 is still accepted.
                    boolean isCropXRangeValid = videoEditOptions.getCropX() + videoEditOptions.getCropWidth() <= 1.000001d;
                    boolean isCropYRangeValid = videoEditOptions.getCropY() + videoEditOptions.getCropHeight() <= 1.000001d;
                    if (!isCropXRangeValid || !isCropYRangeValid) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // Brightness must lie in [-1, 1] and contrast in [0, 2], bounds included.
                    double brightness = videoEditOptions.getBrightness();
                    boolean isBrightnessValid = -1.0d <= brightness && brightness <= 1.0d;
                    if (!isBrightnessValid) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    double contrast = videoEditOptions.getContrast();
                    boolean isContrastValid = 0.0d <= contrast && contrast <= 2.0d;
                    if (!isContrastValid) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // Only file: and content: URIs are accepted; an http: URI is refused.
                    Uri sourceUri = Uri.parse(videoEditOptions.getUri());
                    if (!Intrinsics.areEqual(sourceUri.getScheme(), "file") && !Intrinsics.areEqual(sourceUri.getScheme(), "content")) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    long durationMs;
                    int cropAndScaledWidth;
                    int cropAndScaledHeight;
                    try {
                        mediaMetadataRetriever.setDataSource(reactApplicationContext, sourceUri);
                        String widthText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        // Missing or non-numeric metadata becomes 0 rather than failing here; such
                        // zeros are refused by the check after the size computation.
                        Integer parsedWidth = widthText != null ? StringsKt.toIntOrNull(widthText) : null;
                        int rawWidth = parsedWidth != null ? parsedWidth : 0;
                        String heightText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        Integer parsedHeight = heightText != null ? StringsKt.toIntOrNull(heightText) : null;
                        int rawHeight = parsedHeight != null ? parsedHeight : 0;
                        String rotationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                        Integer parsedRotation = rotationText != null ? StringsKt.toIntOrNull(rotationText) : null;
                        int rawRotation = parsedRotation != null ? parsedRotation : 0;
                        String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        Long parsedDuration = durationText != null ? StringsKt.toLongOrNull(durationText) : null;
                        durationMs = parsedDuration != null ? parsedDuration : 0L;
                        // Width and height swap when the stored rotation plus the requested one is
                        // an odd multiple of 90; a 1920x1080 source tagged 90 with requested
                        // rotation 0 gives a visible width of 1080 times the crop width.
                        boolean isEffectiveRotated = (rawRotation + videoEditOptions.getRotation()) % 180 != 0;
                        double visibleWidth = (isEffectiveRotated ? rawHeight : rawWidth) * videoEditOptions.getCropWidth();
                        double visibleHeight = (isEffectiveRotated ? rawWidth : rawHeight) * videoEditOptions.getCropHeight();
                        // Scales so the longer side is at most 1920 and never enlarges, since the
                        // ratio is capped at 1; a 3840x2160 crop gives 0.5, hence 1920x1080.
                        double cropScaleRatio = 1920.0d / Math.max(visibleWidth, visibleHeight);
                        double cropScaleRatioClamped = Math.min(1.0d, cropScaleRatio);
                        // Rounds down to an even size of at least 2: a width of 1001.7 becomes
                        // (int) 500.85 = 500, times 2 = 1000.
                        cropAndScaledWidth = Math.max(2, (int) (visibleWidth * cropScaleRatioClamped / 2.0d) * 2);
                        cropAndScaledHeight = Math.max(2, (int) (visibleHeight * cropScaleRatioClamped / 2.0d) * 2);
                        // This check comes after the arithmetic, so a zero size from missing
                        // metadata (which clamps the ratio to 1 and gives 2x2) is refused here;
                        // the end time may pass the duration by up to 100 ms.
                        if (rawWidth <= 0 || rawHeight <= 0 || durationMs <= 0L || !(videoEditOptions.getEndMs() <= 100L + durationMs)) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                    } catch (Throwable th) {
                        // The retriever is released on failure before the error is rethrown, and
                        // on success just below, so each path releases it exactly once.
                        mediaMetadataRetriever.release();
                        throw th;
                    }
                    mediaMetadataRetriever.release();
                    // Output goes to files/post-media-edits under the parent of the app's files
                    // directory, created here if absent.
                    File mediaEditDir = new File(reactApplicationContext.getFilesDir().getParentFile(), "files/post-media-edits");
                    mediaEditDir.mkdirs();
                    outputFile = new File(mediaEditDir, videoEditOptions.getJobId() + ".mp4");
                    posterFile = new File(mediaEditDir, videoEditOptions.getJobId() + "-poster.jpg");
                    // An existing output for this job id is refused while editJob is still null,
                    // so the catch below leaves that file in place.
                    boolean outputExists = outputFile.exists();
                    if (outputExists) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    DrmConfigBuilder drmConfigBuilder = new DrmConfigBuilder();
                    List streamKeys = Collections.EMPTY_LIST;
                    ImmutableArrayList subtitles = ImmutableArrayList.EMPTY;
                    LiveConfigBuilder liveConfigBuilder = new LiveConfigBuilder();
                    RequestInfo requestInfo = RequestInfo.EMPTY;
                    ClippingBuilder clippingBuilder = new ClippingBuilder();
                    // Start is truncated to whole milliseconds before conversion, and the end is
                    // clamped to the measured duration: end 10050 ms with duration 10000 ms clips
                    // at 10,000,000 µs.
                    long startPositionUs = TimeUtil.msToUs((long) videoEditOptions.getStartMs());
                    Checks.checkArgument(startPositionUs >= 0L);
                    clippingBuilder.startPositionUs = startPositionUs;
                    clippingBuilder.setEndPositionUs(TimeUtil.msToUs(Math.min((long) videoEditOptions.getEndMs(), durationMs)));
                    // Clipping may start between key frames.
                    clippingBuilder.startsAtKeyFrame = false;
                    ClippingConfig clippingConfig = new ClippingConfig(clippingBuilder);
                    ClippingBuilder propsBuilder = clippingConfig.buildUpon();
                    Checks.checkState(drmConfigBuilder.licenseUri == null || drmConfigBuilder.scheme != null);
                    // A DRM configuration is only built when the builder has a scheme.
                    DrmConfig drmConfig = drmConfigBuilder.scheme != null ? new DrmConfig(drmConfigBuilder) : null;
                    LocalConfig localConfig = new LocalConfig(sourceUri, null, drmConfig, null, streamKeys, null, subtitles, -9223372036854775807L);
                    ClippingProps clippingProps = new ClippingProps(propsBuilder);
                    LiveConfig liveConfig = new LiveConfig(liveConfigBuilder);
                    MediaDetails mediaDetails = MediaDetails.EMPTY;
                    MediaEntry mediaEntry = new MediaEntry("", clippingProps, localConfig, liveConfig, mediaDetails, requestInfo);
                    CurrentMediaItem currentMediaItem = new CurrentMediaItem(mediaEntry);
                    // The audio track is dropped unless the options ask to keep it.
                    currentMediaItem.removeAudio = !videoEditOptions.getKeepAudio();
                    ImmutableArrayList audioProcessors = ImmutableArrayList.EMPTY;
                    // The requested rotation is negated and brought into [0, 360): 90 gives -90 %
                    // 360 = -90, plus 360 = 270.
                    float rotationInDegrees = -(float) videoEditOptions.getRotation() % 360.0f;
                    if (rotationInDegrees < 0.0f) {
                        rotationInDegrees += 360.0f;
                    }
                    RotateEffect rotateEffect = new RotateEffect(rotationInDegrees);
                    // Crop fractions are mapped to the -1..1 range, with y flipped: x 0.25, width
                    // 0.5 gives -0.5 and 0.5; y 0, height 0.5 gives cropTopUV 0 and cropBottomUV
                    // 1.
                    float cropLeftUV = (float) ((videoEditOptions.getCropX() * 2.0d) - 1.0d);
                    float cropRightUV = (float) (((videoEditOptions.getCropX() + videoEditOptions.getCropWidth()) * 2.0d) - 1.0d);
                    float cropTopUV = (float) (1.0d - ((videoEditOptions.getCropY() + videoEditOptions.getCropHeight()) * 2.0d));
                    float cropBottomUV = (float) (1.0d - (videoEditOptions.getCropY() * 2.0d));
                    CropEffect cropEffect = new CropEffect(cropLeftUV, cropRightUV, cropTopUV, cropBottomUV);
                    ColorAdjustEffect colorAdjustEffect = new ColorAdjustEffect(videoEditOptions.getBrightness(), videoEditOptions.getContrast());
                    ResizeEffect resizeEffect = ResizeEffect.forSize(cropAndScaledWidth, cropAndScaledHeight);
                    // Effects run in list order: rotate, then crop, then color adjust, then resize
                    // to the even size computed above.
                    VideoEffect[] videoEffectArray = new VideoEffect[]{rotateEffect, cropEffect, colorAdjustEffect, resizeEffect};
                    List videoEffects = CollectionsKt.listOf(videoEffectArray);
                    currentMediaItem.effects = new EffectSequence(audioProcessors, videoEffects);
                    VideoItem videoItem = new VideoItem(currentMediaItem);
                    EncoderFactoryBuilder encoderFactoryBuilder = new EncoderFactoryBuilder(reactApplicationContext);
                    // Encoder fallback is switched off before the builder is copied into the
                    // factory.
                    encoderFactoryBuilder.enableFallback = false;
                    EncoderFactoryBuilder encoderFactoryBuilderCopy = new EncoderFactoryBuilder(encoderFactoryBuilder);
                    EncoderFactory encoderFactory = new EncoderFactory(encoderFactoryBuilderCopy);
                    TransformerBuilder transformerBuilder = new TransformerBuilder(reactApplicationContext);
                    Looper looper = mediaEditorModule.handler.getLooper();
                    // Transformer callbacks run on the module handler's looper, so the listener
                    // set is rebuilt bound to that looper and its thread, keeping its listeners
                    // and clock.
                    transformerBuilder.looper = looper;
                    ListenerHolder listenerHolder = transformerBuilder.listenerSet;
                    ClockSource clock = listenerHolder.clock;
                    IterationCallback iterationFinishedEvent = listenerHolder.iterationFinishedEvent;
                    Checks.checkState(clock != null || iterationFinishedEvent == null);
                    transformerBuilder.listenerSet = new ListenerHolder(listenerHolder.listeners, looper, looper.getThread(), clock, iterationFinishedEvent, listenerHolder.throwsWhenUsingWrongThread);
                    transformerBuilder.encoderFactory = encoderFactory;
                    // Budget in microseconds is the clipped length: start 2000 ms, end 7000 ms
                    // within a longer clip gives 5000 ms times 1000 = 5,000,000 µs.
                    long requestedDurationUs = (Math.min((long) videoEditOptions.getEndMs(), durationMs) - (long) videoEditOptions.getStartMs()) * 1000L;
                    transformerBuilder.durationBudget = new DurationBudget(requestedDurationUs);
                    // Output uses H.264 video and AAC audio; each MIME type is normalized and
                    // checked to be of the right kind.
                    String videoMimeType = MimeTypeUtil.normalize("video/avc");
                    Checks.checkArgument(MimeTypeUtil.isVideo(videoMimeType), "Not a video MIME type: %s", videoMimeType);
                    transformerBuilder.videoMimeType = videoMimeType;
                    String audioMimeType = MimeTypeUtil.normalize("audio/mp4a-latm");
                    Checks.checkArgument(MimeTypeUtil.isAudio(audioMimeType), "Not an audio MIME type: %s", audioMimeType);
                    transformerBuilder.audioMimeType = audioMimeType;
                    // The listener is given the job's options and both files so it can act when
                    // the export finishes.
                    EditListener editListener = new EditListener(mediaEditorModule, videoEditOptions, outputFile, posterFile);
                    transformerBuilder.listenerSet.add(editListener);
                    ExportSession exportSession = transformerBuilder.build();
                    String key = videoEditOptions.getJobId();
                    // The job is registered before start so that a cancel request (case 4) can
                    // find it, and so that a non-null editJob tells the catch below that this
                    // request owns the registration and files.
                    editJob = new EditJob(exportSession, promise, outputFile, posterFile);
                    jobs.put(key, editJob);
                    EffectList editedMediaItems = new EffectList(new VideoItem[]{videoItem});
                    EffectItem sequence = new EffectItem(editedMediaItems);
                    ExportRequest exportRequest = new ExportRequest(sequence, new EffectItem[0]);
                    exportRequest.hdrMode = 2;
                    // Success does not settle the promise here; it is kept in the registered
                    // EditJob while the export runs.
                    exportSession.start(exportRequest.build(), outputFile.getAbsolutePath());
                    mediaEditorModule.onExportStarted(videoEditOptions.getJobId());
                    return;
                } catch (Exception e) {
                    // Only a job this request registered is removed, and only its files deleted. A
                    // jobId refused as still running or as already exported keeps that export.
                    EditJob removedJob = editJob != null ? (EditJob) jobs.remove(videoEditOptions.getJobId()) : null;
                    if (removedJob != null) {
                        removedJob.session.cancel();
                    }
                    if (editJob != null) {
                        outputFile.delete();
                        posterFile.delete();
                    }
                    // Every exception, including each "Failed requirement." check above, rejects
                    // with the same MEDIA_EDIT_FAILED code.
                    promise.reject("MEDIA_EDIT_FAILED", "Video export failed", e);
                    return;
                }
            }
            case 4: {
                MediaEditorModule mediaEditorModule = (MediaEditorModule) primary;
                String jobId = (String) tertiary;
                // Removing first means a job is cancelled at most once even if two cancel requests
                // arrive.
                EditJob editJob = (EditJob) mediaEditorModule.jobs.remove(jobId);
                if (editJob != null) {
                    editJob.session.cancel();
                    editJob.outputFile.delete();
                    editJob.posterFile.delete();
                    // The export's own promise is rejected as cancelled, while the cancel
                    // request's promise below resolves with null whether or not a job was found.
                    editJob.promise.reject("MEDIA_EDIT_CANCELLED", "Video export cancelled", null);
                }
                ((Promise) secondary).resolve(null);
                return;
            }
            case 5: {
                Promise promise = (Promise) secondary;
                try {
                    Activity currentActivity = (Activity) tertiary;
                    currentActivity.startActivity((Intent) primary);
                    promise.resolve(null);
                    return;
                } catch (Throwable th) {
                    String message = th.getMessage();
                    // Any throwable rejects with the navigation code, using the throwable's
                    // message or, when it has none, a fixed fallback message.
                    promise.reject("E_NAVIGATION_APP_UNAVAILABLE", message == null ? "无法打开地图应用" : message, th);
                    return;
                }
            }
            case 6: {
                // Defaults to true, so an interrupted wait or a failed future is reported as
                // needing a reschedule.
                boolean needsReschedule = true;
                try {
                    // get() blocks this thread until the future completes.
                    needsReschedule = (Boolean) ((Future) secondary).get();
                } catch (InterruptedException | ExecutionException e) {
                }
                ((ExecutionCallback) primary).onExecuted((WorkKey) tertiary, needsReschedule);
                return;
            }
            case 7: {
                Object result = null;
                try {
                    // A failing callable yields null rather than an error, and that null is still
                    // delivered.
                    result = ((Callable) primary).call();
                } catch (Exception e) {
                }
                Consumer resultTarget = (Consumer) tertiary;
                ((Handler) secondary).post(new ResultRunnable(resultTarget, 9, result));
                return;
            }
            case 8:
                ((ChannelHolder) primary).store.update((ChannelKey) tertiary, (ChannelValue) secondary);
                return;
            case 9: {
                TaskSource taskSource = (TaskSource) primary;
                CompletableTask completableTask = (CompletableTask) taskSource.task;
                try {
                    ((TaskExecutor) tertiary).execute((CompletableTask) secondary);
                    if (!completableTask.trySetResult(null)) {
                        // A task already completed makes this throw, and the generic catch below
                        // then passes that exception to setException.
                        throw new IllegalStateException("Cannot set the result of a completed task.");
                    }
                } catch (CancellationException e) {
                    // Cancellation marks the task cancelled; if it had already completed, only a
                    // warning is logged.
                    if (!completableTask.trySetCancelled()) {
                        TaskLog.warn("Cannot cancel a completed task.");
                        return;
                    }
                } catch (Exception e) {
                    taskSource.setException(e);
                }
                return;
            }
            case 10: {
                Context context = (Context) tertiary;
                DataMessage dataMessage = (DataMessage) primary;
                // Only command 1 is treated as a revoke; any other command goes straight to the
                // callback service, even with a null context.
                if (dataMessage.getMsgCommand() != 1) {
                    ((IDataMessageCallBackService) secondary).processMessage(context, dataMessage);
                    return;
                }
                if (context == null) {
                    PushLog.log("context is null");
                    return;
                }
                PushLog.log("Receive revokeMessage  extra : " + dataMessage.getStatisticsExtra() + "notifyId :" + dataMessage.getNotifyID() + "messageId : " + dataMessage.getTaskID());
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                // The revoke cancels the notification with the message's notify id.
                notificationManager.cancel(dataMessage.getNotifyID());
                HashMap statisticsMap = new HashMap<>();
                ArrayList statisticsList = new ArrayList<>();
                statisticsList.add(dataMessage);
                // Statistics are reported as a map from the message's event id to a one-element
                // list holding the message.
                statisticsMap.put(dataMessage.getEventId(), statisticsList);
                StatisticUtils.statisticEvent(context, statisticsMap);
                return;
            }
            case 11: {
                IntentWrapper intentWrapper = (IntentWrapper) primary;
                Intent messageIntent = intentWrapper.intent;
                String messageId = messageIntent.getStringExtra("google.message_id");
                // The message id is read from the primary extra, falling back to the alternate
                // key; null or empty means there is nothing to acknowledge.
                boolean isEmpty = TextUtils.isEmpty(messageId == null ? messageIntent.getStringExtra("message_id") : messageId);
                Integer productId = null;
                CompletableTask asyncResult;
                if (isEmpty) {
                    // With no id, an already completed result stands in so the latch below is
                    // still released.
                    asyncResult = AsyncResults.forResult(null);
                } else {
                    Bundle data = new Bundle();
                    String requestMessageId = intentWrapper.intent.getStringExtra("google.message_id");
                    data.putString("google.message_id", requestMessageId == null ? intentWrapper.intent.getStringExtra("message_id") : requestMessageId);
                    if (intentWrapper.intent.hasExtra("google.product_id")) {
                        // The product id is sent only when the intent carries that extra.
                        productId = intentWrapper.intent.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        data.putInt("google.product_id", productId);
                    }
                    Context context = (Context) tertiary;
                    data.putBoolean("supports_message_handled", true);
                    RequestQueue requestQueue = RequestQueue.getInstance(context);
                    int id;
                    // The request id is taken and incremented under the queue's lock, so
                    // concurrent callers never share an id.
                    synchronized (requestQueue) {
                        id = requestQueue.nextRequestId++;
                    }
                    asyncResult = requestQueue.send(new QueueRequest(id, 2, data, 0));
                }
                CountDownLatch latch = (CountDownLatch) secondary;
                asyncResult.addOnCompleteListener(DirectExecutors.DIRECT, new CountDownCallback(latch));
                return;
            }
            default: {
                TaskContext taskContext = (TaskContext) primary;
                ResultHolder resultHolder = (ResultHolder) tertiary;
                EventType eventType = EventType.CODE_SCANNER_SCAN_API;
                String requestTag = (String) secondary;
                // Throws NullPointerException early when no task context is set.
                taskContext.getClass();
                MutableResult result = (MutableResult) resultHolder.event;
                result.eventType = eventType;
                LocaleSource localeSource = (LocaleSource) result.source;
                String sourceName;
                // A null source, or one whose name is null or empty, is logged as "NA".
                if (localeSource != null) {
                    sourceName = localeSource.name;
                    if (sourceName == null || sourceName.isEmpty()) {
                        sourceName = "NA";
                    }
                } else {
                    sourceName = "NA";
                }
                ScanResultBuilder scanResultBuilder = new ScanResultBuilder(0);
                scanResultBuilder.appId = taskContext.appId;
                scanResultBuilder.appVersion = taskContext.appVersion;
                ImmutableArrayList languages;
                // Language tags are computed once and cached on the class, under the class lock so
                // only one thread fills the cache.
                synchronized (TaskContext.class) {
                    languages = TaskContext.cachedLanguages;
                    if (languages == null) {
                        LocaleListCompat localeList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
                        Object[] tempArray = new Object[4];
                        int newSize = 0;
                        for (int i = 0; i < localeList.size(); i++) {
                            String tag = CommonUtils.languageTagFromLocale(localeList.get(i));
                            // Throws NullPointerException if a locale gives no tag.
                            tag.getClass();
                            int curSize = newSize + 1;
                            int length = tempArray.length;
                            if (length < curSize) {
                                // The array starts at 4 slots and grows to about one and a half
                                // times plus one when full: the fifth tag grows 4 to 7, the eighth
                                // 7 to 11.
                                int growSize = length + (length >> 1) + 1;
                                if (growSize < curSize) {
                                    int highestOneBit = Integer.highestOneBit(newSize);
                                    growSize = highestOneBit + highestOneBit;
                                }
                                // A negative size means the addition overflowed, so the size is
                                // capped at Integer.MAX_VALUE.
                                if (growSize < 0) {
                                    growSize = Integer.MAX_VALUE;
                                }
                                tempArray = Arrays.copyOf(tempArray, growSize);
                            }
                            tempArray[newSize] = tag;
                            newSize = curSize;
                        }
                        // An empty locale list caches the shared empty list instead of allocating
                        // one.
                        if (newSize == 0) {
                            languages = ImmutableArrayList.EMPTY;
                        } else {
                            languages = new ImmutableArrayList(newSize, tempArray);
                        }
                        TaskContext.cachedLanguages = languages;
                    }
                }
                scanResultBuilder.languages = languages;
                scanResultBuilder.enabled = Boolean.TRUE;
                scanResultBuilder.sourceName = sourceName;
                scanResultBuilder.requestTag = requestTag;
                // The instance id prefers the stored installation id and otherwise falls back to
                // the one in preferences.
                scanResultBuilder.instanceId = taskContext.installationId.isPresent() ? (String) taskContext.installationId.get() : taskContext.prefs.getMlSdkInstanceId();
                scanResultBuilder.logVersion = 10;
                scanResultBuilder.moduleInfo = taskContext.moduleInfo;
                resultHolder.metadata = scanResultBuilder;
                // The holder is sent only after its metadata is attached.
                taskContext.logSender.send(resultHolder);
                return;
            }
        }
    }

    /**
     * Note the slot order: first goes to secondary and second goes to primary.
     */
    public BackgroundTask(int kind, Object first, Object second, Object third, boolean z) {
        this.kind = kind;
        this.secondary = first;
        this.primary = second;
        this.tertiary = third;
    }

    /**
     * Builds a kind 10 task; the service context argument is not kept in any slot.
     */
    public BackgroundTask(ServiceContext serviceContext, DataMessage dataMessage, Context context, IDataMessageCallBackService callbackService) {
        this.kind = 10;
        this.primary = dataMessage;
        this.tertiary = context;
        this.secondary = callbackService;
    }

    /**
     * parcelable is stored as primary, completion as secondary and context as tertiary.
     */
    public BackgroundTask(Context context, Parcelable parcelable, Object completion, int kind) {
        this.kind = kind;
        this.tertiary = context;
        this.primary = parcelable;
        this.secondary = completion;
    }

    /**
     * second is stored as tertiary and third as secondary.
     */
    public BackgroundTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.primary = first;
        this.tertiary = second;
        this.secondary = third;
    }

    /**
     * All three slots stay null and every branch reads them, so the caller must assign the public
     * slots before run().
     */
    public BackgroundTask(int kind) {
        this.kind = kind;
    }
}
