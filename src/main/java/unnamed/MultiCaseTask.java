/*
 * Runs one of eight unrelated tasks, picked by the selector fixed at construction, using four
 * untyped arguments that each case casts to the types it needs. Selectors 0 to 6 cover an action
 * dispatch, a sheet hide or collapse, building a camera app component, creating a CameraPipe,
 * writing a bitmap to a file, updating a float transition and a notifications service call; any
 * other selector builds a motion photo in the app cache. Every throwable from a case is rethrown
 * unchanged through sneakyThrow.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;

import expo.modules.notifications.service.NotificationsService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;

/**
 * Callers keep any state; invoke reads only the final fields, so one instance can be invoked
 * repeatedly with the same arguments.
 */
public final class MultiCaseTask implements Function0 {
   /**
    * Chooses the branch in invoke; values outside 0 to 6 fall through to the motion photo case.
    */
   public final int selector;

   /**
    * Their meaning and type depend on selector; a mismatched type fails with ClassCastException at
    * the cast in invoke.
    */
   public final Object firstArg, secondArg, thirdArg,fourthArg;

   /**
    * Fixes selector to 1; scope goes into thirdArg and onHidden into secondArg, which is where the
    * sheet case reads them.
    */
   public MultiCaseTask(SheetState sheetState, CoroutineScope scope, AnimatedValue animatedValue, Function0 onHidden) {
      this.selector = 1;
      this.firstArg = sheetState;
      this.thirdArg = scope;
      this.fourthArg = animatedValue;
      this.secondArg = onHidden;
   }

   public MultiCaseTask(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int selector) {
      this.selector = selector;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
   }

   @Override
   public final Object invoke() {
    // invoke declares no checked exceptions, yet stream.close() can throw IOException; catching
    // Throwable and passing it to sneakyThrow lets such exceptions escape unchanged.
    try {
      int selector = this.selector;
      // Only the two camera cases use these units, to report elapsed time in milliseconds.
      TimeSpanUnit millis = TimeSpanUnit.MILLISECONDS;
      TimeSpanUnit nanos = TimeSpanUnit.NANOSECONDS;
      Object third = this.thirdArg;
      Object second = this.secondArg;
      Object first = this.firstArg;
      Object fourth = this.fourthArg;
      // Selector 0 reaches the final else, which hands second, third and fourth to the
      // ActionDispatcher held in first.
      if(selector != 0){
    	  if (selector != 1) {
              if(selector != 2){
            	  if (selector != 3) {
                      if(selector != 4){
                    	  if(selector != 5){
                              if (selector == 6) {
                                 return NotificationsService.a((Intent)first, (BroadcastReceiver.PendingResult)second, (NotificationsService)third, (Context)fourth);
                              } else {
                                 // Default case: copies the source video into the cache, writes a
                                 // motion photo from the still image and that video, and returns
                                 // its info as a map only after reading the written file back and
                                 // checking it.
                                 ReactApplicationContext context = (ReactApplicationContext)first;
                                 String baseName = (String)second;
                                 MediaSource source = (MediaSource)third;
                                 MediaSource stillImage = (MediaSource)fourth;
                                 File cacheDir = context.getCacheDir();
                                 File cacheFolder = new File(cacheDir, "acme-motion-photos");
                                 // An existing folder is reused; if creation fails,
                                 // Failures.illegalState is called and null is returned if that
                                 // call comes back.
                                 if (!cacheFolder.exists()  && !cacheFolder.mkdirs()) {
                                	 	Failures.illegalState("Unable to create Motion Photo cache directory");
                                	 	return null;
                                 }

                                 File outVideo = new File(cacheFolder, baseName + ".mp4");
                                 File outImage = new File(cacheFolder, baseName + ".jpg");
                                 // cleanCache gets the names of both output files here and again
                                 // after verification succeeds.
                                 LivePhotoMedia.cleanCache(cacheFolder, ArraysKt.toSet(new String[] { outVideo.getName(), outImage.getName() }));
                                 LivePhotoMedia.copyToFile(context, source, outVideo);
                                 // The copied file must match source.sizeBytes exactly, so a
                                 // source of 1000 bytes copied as 990 bytes stops here with a null
                                 // result.
                                 if(outVideo.length() != source.sizeBytes){
                                	 Logger.fail("Split Live Photo video component is invalid");
                                   return null;
                                 } else if(!LivePhotoMedia.isPlayableVideo(outVideo)){
				                    Logger.fail("Split Live Photo video component is invalid");
				                    return null;
				                 } else {
	                                 Uri videoUri = Uri.fromFile(outVideo);
	                                 // The copied video is described by its own file URI, length
	                                 // and modification time, not by the source's.
	                                 MediaSource videoFile = new MediaSource(videoUri, outVideo.length(), outVideo.lastModified());
	                                 LivePhotoMedia.writeMotionPhoto(context, stillImage, videoFile, outImage);
	                                 Uri imageUri = Uri.fromFile(outImage);
	                                 // Reads the written image back to check that it really holds
	                                 // a motion photo.
	                                 MotionPhotoInfo info = LivePhotoMedia.readInfo(context, new MediaSource(imageUri, outImage.length(), outImage.lastModified()));
	                                 // Passes only if the reader marks the file as a motion photo
	                                 // and reports a video length equal to the source size; a null
	                                 // videoLength fails the check before it can be unboxed.
	                                 if(info.isMotionPhoto && info.videoLength != null && info.videoLength == source.sizeBytes){
		                                 // Both files get the same timestamp, taken once.
		                                 long now = System.currentTimeMillis();
		                                 outVideo.setLastModified(now);
		                                 outImage.setLastModified(now);
		                                 LivePhotoMedia.cleanCache(cacheFolder, ArraysKt.toSet(new String[] { outVideo.getName(), outImage.getName() }));
		                                 // The returned map is built from a copy of info that
		                                 // carries the video file's URI string and its read
		                                 // metadata.
		                                 return MotionPhotoInfo.copy(info, null, Uri.fromFile(outVideo).toString(), null, LivePhotoMedia.readVideoMetadata(outVideo), 187).toMap();
	                                 }

	                                 Logger.fail("Generated Motion Photo container failed verification");
	                                 return null;
                                 }
                              }
                           } else {
                    	   // Selector 5: restarts the float transition only when the requested
                    	   // start or end value differs from the stored one.
                    	   Float initialValue = (Float)first;
                           FloatTransitionState transitionState = (FloatTransitionState)second;
                           Float targetValue = (Float)third;
                           FloatAnimationSpec animationSpec = (FloatAnimationSpec)fourth;
                           // Float.equals compares values bit-wise, so -0.0 and 0.0 count as
                           // different while NaN matches NaN; when both values already match,
                           // nothing is reset.
                           if(!initialValue.equals(transitionState.initialValue) || !targetValue.equals(transitionState.targetValue)) {
                              transitionState.initialValue = initialValue;
                              transitionState.targetValue = targetValue;
                              ValueConverter converter = ValueConverters.FLOAT;
                              // The new animation runs from initialValue to targetValue with the
                              // given spec and the float converter.
                              transitionState.animation = new TargetAnimation(animationSpec, converter, initialValue, targetValue, null);
                              // Requests a refresh from the owner, then marks the animation
                              // unfinished and waiting to start.
                              transitionState.owner.refreshRequested.setValue(Boolean.TRUE);
                              transitionState.finished = false;
                              transitionState.pendingStart = true;
                           }

                          return  Unit.INSTANCE;
                       }

                       }else {
                          // Selector 4: compresses the bitmap into the file and returns whether
                          // compress reported success, as a boxed Boolean.
                          File file = (File)first;
                          Bitmap bitmap = (Bitmap)second;
                          Bitmap.CompressFormat format = (Bitmap.CompressFormat)third;
                          ImageSaveOptions options = (ImageSaveOptions)fourth;
                          try {
                             FileOutputStream stream = new FileOutputStream(file);
                             boolean compressed;
                             try {
                                // The quality comes from the options and is passed to
                                // Bitmap.compress unchanged.
                                compressed = bitmap.compress(format, options.quality, stream);
                             } catch (Throwable failure) {
                                // close the stream, keeping the original failure as the one thrown
                                CloseableKt.closeFinally(stream, failure);
                                // closeFinally has already closed the stream, so the compress
                                // failure itself is what propagates.
                                throw failure;
                             }
                             // An IOException from close is not a FileNotFoundException, so it
                             // skips the inner catch and reaches the outer Throwable handler.
                             stream.close();
                             return compressed;
                          } catch (FileNotFoundException notFound) {
                             // Only a failure to open the file is wrapped with the file it
                             // concerns.
                             throw new ImageWriteException(file, notFound);
                          }
                       }

                 }
            	  else {
            		  // Selector 3: builds a CameraPipe on the application context, running its
            		  // coroutines on the camera executor and passing the interop callbacks, state
            		  // repository and the given duration.
            		  CameraPipeSetup setup = (CameraPipeSetup)first;
            		  Context context = (Context)second;
            		  CameraThreadSettings threadSettings = (CameraThreadSettings)third;
            		  TimeSpan duration = (TimeSpan)fourth;
            		  CameraPipe cameraPipe;
            		  try {
            			  // The trace section is ended in finally, so it closes even when creation
            			  // throws.
            			  Trace.beginSection("Create CameraPipe");
            			  long startTime = SystemClock.elapsedRealtimeNanos();
            			  Context appContext = context.getApplicationContext();
            			  Executor executor = threadSettings.cameraExecutor;
            			  CoroutineDispatcher dispatcher = ExecutorsKt.from(executor);
            			  PipeThreadConfig threadConfig = new PipeThreadConfig(dispatcher, 119);
            			  CameraInteropConfig interopConfig = setup.interopConfig;
            			  InteropCallbacks callbacks = (InteropCallbacks)interopConfig.callbacks;
            			  InteropStateRepository stateRepository = (InteropStateRepository)interopConfig.stateRepository;
            			  PipeInteropConfig pipeInterop = new PipeInteropConfig(callbacks, stateRepository, duration, 8);
            			  PipeBackendConfig backendConfig = new PipeBackendConfig();
            			  cameraPipe = CameraPipeFactory.create(new PipeConfig(appContext, threadConfig, pipeInterop, backendConfig));
            			  // Timing is measured on every call but logged only when the CXCP tag
            			  // allows debug output.
            			  if(Log.isLoggable("CXCP", Log.DEBUG)) {
            				  Object[] args = new Object[1];
            				  long elapsed = TimeSpans.toTimeSpan(SystemClock.elapsedRealtimeNanos() - startTime, nanos);
            				  args[0] = TimeSpan.toDouble(elapsed, millis);
            				  // A null locale turns off localization, so the three-decimal value
            				  // always uses a dot, as in "2.346 ms" for 2.3456 ms.
            				  Log.d("CXCP",  "Created CameraPipe in " + String.format((Locale)null, "%.3f ms", Arrays.copyOf(args, 1)));
            			  }
            		  } finally {
            			  Trace.endSection();
            		  }
            		  return cameraPipe;
            	  }

              }
              
              else {
            	  // Selector 2: builds a CameraAppComponent from the context, thread settings,
            	  // interop config and the dependencies' pipe, adapter settings and callbacks.
            	  Context context = (Context)first;
                  CameraThreadSettings threadSettings = (CameraThreadSettings)second;
                  CameraAppDependencies dependencies = (CameraAppDependencies)third;
                  CameraInteropConfig interopConfig = (CameraInteropConfig)fourth;
                  Trace.beginSection("CameraFactoryAdapter#appComponent");
                  long startTime = SystemClock.elapsedRealtimeNanos();
                  // Reading the Lazy creates the pipe on first access, so that cost falls inside
                  // this trace section and the logged time.
                  CameraPipe cameraPipe = (CameraPipe)((Lazy)dependencies.cameraPipe).getValue();
                  Object adapterSettings = dependencies.adapterSettings;
                  Object cameraCallbacks = dependencies.cameraCallbacks;
                  CameraAppConfig appConfig = new CameraAppConfig(context, threadSettings, cameraPipe, interopConfig, (AdapterSettings) adapterSettings,  (CameraCallbacks) cameraCallbacks);
                  CameraAppComponent appComponent = new CameraAppComponent(appConfig);
                  if(Log.isLoggable("CXCP", Log.DEBUG)) {
                	  Object[] args = new Object[1];
                      long elapsed = TimeSpans.toTimeSpan(SystemClock.elapsedRealtimeNanos() - startTime,nanos);
                      args[0] = TimeSpan.toDouble(elapsed,  millis);
                      Log.d("CXCP",  "Created CameraFactoryAdapter in " + String.format((Locale)null, "%.3f ms", Arrays.copyOf(args, 1)));
                  }

                  Trace.endSection();
                  return appComponent;
              }
        	  
          }
          else {
              // Selector 1: from an expanded sheet that has a partially expanded anchor, starts
              // two coroutines on the sheet state and the animated value; otherwise starts one
              // sheet action and runs onHidden through its completion handler.
              SheetState sheetState = (SheetState)first;
              CoroutineScope scope = (CoroutineScope)third;
              AnimatedValue animatedValue = (AnimatedValue)fourth;
              Function0 onHidden = (Function0)second;
              if (sheetState.getCurrentValue() == SheetValue.Expanded && sheetState.anchorState.getAnchors().hasAnchorFor(SheetValue.PartiallyExpanded)) {
                 BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetStateAction(sheetState, null, 0));
                 BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimatedValueAction(animatedValue, null, 0));
              } else {
                 // onHidden is attached only on this path, through SheetHideCompletion, after the
                 // launched job ends.
                 BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetStateAction(sheetState, null, 1)).invokeOnCompletion(new SheetHideCompletion(sheetState, onHidden, 1));
              }
              return Unit.INSTANCE;
          }

      }
      else {
    	  ((ActionDispatcher)first).dispatch((Function0)second, (ActionRequest)third, (LayoutDirection)fourth);
          return  Unit.INSTANCE;
      }
    } catch (Throwable failure) {
      throw sneakyThrow(failure);
    }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast is erased, so the original throwable is thrown as it is; the
      // RuntimeException return type only lets callers write throw before the call.
      throw (T) thrown;
   }
}
