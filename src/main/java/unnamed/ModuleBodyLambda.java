/*
 * Packs several module and view callbacks into one two-argument function, picking the body by mode
 * and casting receiver to the type that body needs. Mode 0 takes a focus move and a repeat flag
 * and plays a focus sound on a view. Every other mode takes an argument array and a Promise and
 * serves one call. These calls read the clipboard, reload through the React delegate, apply an
 * entry list, render text to a PNG, forward to the legacy modules proxy, count device media, store
 * the root background colour or load a video source. Branches that complete return Unit, and any
 * throwable leaves through a single catch.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.SoundEffectConstants;

import cn.talvitro.petask.albumthumbnail.DeviceMediaAssetCountOptions;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;

import expo.modules.adapters.react.NativeModulesProxy;
import expo.modules.clipboard.GetStringOptions;
import expo.modules.clipboard.StringFormat;
import expo.modules.font.RenderToImageOptions;
import expo.modules.kotlin.Promise;
import expo.modules.kotlin.exception.UnexpectedException;
import expo.modules.kotlin.jni.JavaCallback;
import expo.modules.kotlin.jni.PromiseImpl;
import expo.modules.kotlin.types.Either;
import expo.modules.video.player.VideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

public final class ModuleBodyLambda implements Function2 {
    /**
     * Values 0 to 7 have their own cases; any other value loads a video source.
     */
    public final int mode;
    /**
     * Each branch casts this to a different module or view type, so it must match the mode it was
     * built with. A mismatch fails with ClassCastException when invoked.
     */
    public final Object receiver;

    public ModuleBodyLambda(int mode, Object receiver) {
        this.mode = mode;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Kotlin callees may throw checked exceptions that this method cannot declare.
        try {
            switch (this.mode) {
                case 0: {
                    FocusMove focusMove = (FocusMove) p0;
                    boolean repeating = (Boolean) p1;
                    Integer direction = FocusMoveMapper.toAndroidDirection(focusMove.value);
                    // A focus move with no mapped direction plays no sound, but the branch still
                    // returns Unit.
                    if (direction != null) {
                        int directionValue = direction.intValue();
                        int soundEffect;
                        // From API 31 the repeating flag helps pick the sound constant. Older
                        // releases use the platform lookup, which takes only the direction, so
                        // repeating has no effect there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            soundEffect = SoundEffectsApi31.INSTANCE.getConstantForFocusDirection(directionValue, repeating);
                        } else {
                            soundEffect = SoundEffectConstants.getContantForFocusDirection(directionValue);
                        }
                        HostView hostView = (HostView) this.receiver;
                        hostView.playSoundEffect(soundEffect);
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    Object[] args = (Object[]) p0;
                    Promise promise = (Promise) p1;
                    GetStringOptions getStringOptions = (GetStringOptions) args[0];
                    ClipboardAccess clipboard = (ClipboardAccess) this.receiver;
                    // A null item means the clipboard has nothing to read, so both formats skip
                    // the conversion and resolve an empty string.
                    ClipData.Item item = ClipboardAccess.firstItem(clipboard, clipboard.clipboard());
                    String text = "";
                    StringFormat stringFormat = getStringOptions.getPreferredFormat();
                    switch (stringFormat) {
                        case PLAIN:
                            if (item != null) {
                                ReactApplicationContext reactContext = clipboard.reactContext();
                                String label = ClipboardHelpers.label;
                                // Text is preferred. Only an item with no text but with HTML is
                                // turned into plain text here, with Html.fromHtml dropping the
                                // markup and the characters copied into a plain String. Every
                                // other item goes through coerceToText.
                                if (item.getText() == null && item.getHtmlText() != null) {
                                    String htmlText = item.getHtmlText();
                                    CharSequence fromHtml = Html.fromHtml(htmlText, 0);
                                    char[] chars = new char[fromHtml.length()];
                                    TextUtils.getChars(fromHtml, 0, fromHtml.length(), chars, 0);
                                    text = new String(chars);
                                } else {
                                    text = item.coerceToText(reactContext).toString();
                                }
                            }
                            break;
                        case HTML:
                            if (item != null) {
                                // The HTML format asks the platform for an HTML form of the item.
                                text = item.coerceToHtmlText(clipboard.reactContext());
                            }
                            break;
                        default:
                            // Only PLAIN and HTML are handled. Any other format goes to
                            // illegalState, and this branch returns before the promise is
                            // resolved.
                            Failures.illegalState("No string format " + stringFormat);
                            return null;
                    }
                    promise.resolve(text);
                    return Unit.INSTANCE;
                }
                case 2: {
                    Object[] args = (Object[]) p0;
                    Promise promise = (Promise) p1;
                    String reason = (String) args[0];
                    Activity currentActivity = ((ReloadModule) this.receiver).getAppContext().getCurrentActivity();
                    DelegatingActivity activity = currentActivity instanceof DelegatingActivity ? (DelegatingActivity) currentActivity : null;
                    // A reload happens only when the current activity is a DelegatingActivity with
                    // a React delegate. Otherwise nothing reloads, but the promise still resolves
                    // with null.
                    if (activity != null) {
                        ReactDelegateHandle reactDelegate = activity.activityDelegate.getReactDelegate();
                        if (reactDelegate != null) {
                            reactDelegate.reload();
                        }
                    }
                    promise.resolve(null);
                    return Unit.INSTANCE;
                }
                case 3: {
                    Object[] args = (Object[]) p0;
                    Promise promise = (Promise) p1;
                    List<String> list = (List) args[0];
                    // The string list is passed to the module as received, and the promise
                    // resolves with null once applyEntries returns.
                    EntryListModule.applyEntries((EntryListModule) this.receiver, list);
                    promise.resolve(null);
                    return Unit.INSTANCE;
                }
                case 4: {
                    Object[] args = (Object[]) p0;
                    Promise promise = (Promise) p1;
                    Object textArg = args[0];
                    RenderToImageOptions renderToImageOptions = (RenderToImageOptions) args[1];
                    String text = (String) textArg;
                    TypefaceCache typefaceCache = TypefaceCache.INSTANCE;
                    String fontFamily = renderToImageOptions.getFontFamily();
                    FontRenderModule module = (FontRenderModule) this.receiver;
                    Context assetsContext = module.getAppContext().getReactContext();
                    // The React context is fetched and null-checked again before each use. If it
                    // is gone, illegalState is called and the branch returns null without
                    // resolving.
                    if (assetsContext == null) {
                        Failures.illegalState("The React context has been lost");
                        return null;
                    }
                    AssetManager assetManager = assetsContext.getAssets();
                    // The typeface comes from the shared cache by font family with a fixed style
                    // spec, and the app's AssetManager is passed along.
                    Typeface typeface = typefaceCache.getTypeface(fontFamily, new FontStyleSpec(0, -1), assetManager);
                    Context context = module.getAppContext().getReactContext();
                    if (context == null) {
                        Failures.illegalState("The React context has been lost");
                        return null;
                    }
                    float density = context.getResources().getDisplayMetrics().density;
                    // Size and line height are multiplied by the screen density to get pixels. A
                    // size of 16 at density 2.0 gives 32 px, and a line height of 20 gives 40 px.
                    float size = renderToImageOptions.getSize() * density;
                    Number lineHeight = renderToImageOptions.getLineHeight();
                    // A missing line height stays null, and the bitmap then uses the font's own
                    // box height.
                    Float scaledLineHeight = lineHeight != null ? Float.valueOf(lineHeight.floatValue() * density) : null;
                    Paint paint = new Paint();
                    paint.setTypeface(typeface);
                    paint.setColor(renderToImageOptions.getColor());
                    paint.setTextSize(size);
                    paint.setAntiAlias(true);
                    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                    // Width is the measured text width rounded up. Empty text measures 0 wide, which
                    // createBitmap rejects, so the width is at least 1. A given line height is
                    // truncated to an int, while the font box height is rounded up.
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (float) Math.ceil(paint.measureText(text))), (int) (scaledLineHeight != null ? scaledLineHeight.floatValue() : (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent)), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // With a line height, the font box is centred vertically and the baseline sits
                    // at half the spare height minus the negative ascent. For a 40 px line with
                    // ascent −30 and descent 8, the box is 38 px, so y = (40 − 38) / 2 + 30 = 31.
                    // Without a line height, the baseline is at −ascent, so the box starts at the
                    // top edge.
                    canvas.drawText(text, 0.0f, scaledLineHeight != null ? (scaledLineHeight.floatValue() - (fontMetrics.descent - fontMetrics.ascent)) / 2.0f - fontMetrics.ascent : -fontMetrics.ascent, paint);
                    Context cacheContext = module.getAppContext().getReactContext();
                    if (cacheContext == null) {
                        Failures.illegalState("The React context has been lost");
                        return null;
                    }
                    // A random UUID name gives each render its own PNG in the cache directory, so
                    // earlier images are not overwritten.
                    File file = new File(cacheContext.getCacheDir(), UUID.randomUUID() + ".png");
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // If compress throws, closeFinally closes the stream while keeping the
                        // original error, which is then rethrown. An IOException from opening,
                        // writing or closing turns into the rejection below.
                        try {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(fileOutputStream, th);
                            throw th;
                        }
                        fileOutputStream.close();
                        String uri = Uri.fromFile(file).toString();
                        // Width and height are divided back by density, so the caller gets the
                        // units it passed in. A 64 × 40 px bitmap at density 2 reports 32 × 20
                        // with scale 2.
                        promise.resolve(MapsKt.mapOf(new Pair<>("uri", uri), new Pair<>("width", Float.valueOf(bitmap.getWidth() / density)), new Pair<>("height", Float.valueOf(bitmap.getHeight() / density)), new Pair<>("scale", Float.valueOf(density))));
                    } catch (IOException e) {
                        String absolutePath = file.getAbsolutePath();
                        // The rejection names the file's path and keeps the IOException as its
                        // cause.
                        promise.reject(new ImageSaveException("Could not save image to '" + absolutePath + "'", e));
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    Object[] args = (Object[]) p0;
                    Promise promise = (Promise) p1;
                    Object moduleArg = args[0];
                    Object methodArg = args[1];
                    ReadableArray readableArray = (ReadableArray) args[2];
                    String methodName = (String) methodArg;
                    String moduleName = (String) moduleArg;
                    BoundMethodReference resolveReference;
                    // A PromiseImpl resolves through the callback from its i() method, and any
                    // other promise resolves through its own resolve. Either way, PromiseAdapter
                    // receives a one-argument resolve function together with the promise.
                    if (promise instanceof PromiseImpl) {
                        JavaCallback callback = ((PromiseImpl) promise).i();
                        resolveReference = new BoundMethodReference(1, callback, JavaCallback.class, "invoke", "invoke(Ljava/lang/Object;)V", 0, 12);
                    } else {
                        resolveReference = new BoundMethodReference(1, promise, Promise.class, "resolve", "resolve(Ljava/lang/Object;)V", 0, 13);
                    }
                    PromiseAdapter promiseAdapter = new PromiseAdapter(resolveReference, promise);
                    Reference proxyHolder = ((LegacyProxyModule) this.receiver).getAppContext().legacyModulesProxyHolder;
                    // The proxy is held through a java.lang.ref.Reference, so both a missing
                    // holder and a cleared referent throw UnexpectedException. That exception
                    // passes unchanged through the outer catch.
                    if (proxyHolder == null) {
                        throw new UnexpectedException("The legacy modules proxy holder has been lost", null);
                    }
                    NativeModulesProxy nativeModulesProxy = (NativeModulesProxy) proxyHolder.get();
                    if (nativeModulesProxy == null) {
                        throw new UnexpectedException("The legacy modules proxy holder has been lost", null);
                    }
                    // Module name, method name and arguments pass straight through. The outcome
                    // travels through promiseAdapter, not through a return value.
                    nativeModulesProxy.callMethod(moduleName, methodName, readableArray, promiseAdapter);
                    return Unit.INSTANCE;
                }
                case 6: {
                    Promise promise = (Promise) p1;
                    DeviceMediaAssetCountOptions options = (DeviceMediaAssetCountOptions) ((Object[]) p0)[0];
                    AlbumThumbnailModule module = (AlbumThumbnailModule) this.receiver;
                    Context context = module.getAppContext().getReactContext();
                    // Without a React context no query runs, and the branch logs and returns null.
                    if (context == null) {
                        Logger.error("系统相册上下文不可用");
                        return null;
                    } else {
                        ArrayList<String> selectionParts = new ArrayList<>();
                        ArrayList<String> selectionArgs = new ArrayList<>();
                        List<String> mediaTypes = options.getMediaTypes();
                        ArrayList<Integer> mediaTypeIds = new ArrayList<>();
                        // Each case re-checks with equals, so only the exact lowercase names
                        // audio, image and video add an id. Unknown names are skipped, and a
                        // repeated name adds its id twice.
                        for (String mediaType : mediaTypes) {
                            switch (mediaType.hashCode()) {
                                case 93166550:
                                    if (mediaType.equals("audio")) {
                                        mediaTypeIds.add(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
                                    }
                                    break;
                                case 100313435:
                                    if (mediaType.equals("image")) {
                                        mediaTypeIds.add(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                                    }
                                    break;
                                case 112202875:
                                    if (mediaType.equals("video")) {
                                        mediaTypeIds.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                                    }
                                    break;
                            }
                        }
                        // With no recognised type, no media_type clause is added here.
                        if (!mediaTypeIds.isEmpty()) {
                            // Each id is a ? in the SQL text, its value in the arguments.
                            selectionParts.add("media_type IN (" + CollectionsKt.joinToString(mediaTypeIds, ", ", "", "", -1, "...", id -> "?") + ")");
                            ArrayList<String> mediaTypeArgs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mediaTypeIds, 10));
                            for (Number number : mediaTypeIds) {
                                mediaTypeArgs.add(String.valueOf(number.intValue()));
                            }
                            selectionArgs.addAll(mediaTypeArgs);
                        }
                        String albumId = options.getAlbumId();
                        if (albumId != null) {
                            selectionParts.add("bucket_id = ?");
                            selectionArgs.add(albumId);
                        }
                        Number createdAfterMs = options.getCreatedAfterMs();
                        if (createdAfterMs != null) {
                            // Timestamps arrive as numbers and are truncated to whole
                            // milliseconds, so 1000.7 becomes "1000".
                            long afterMs = (long) createdAfterMs.doubleValue();
                            selectionParts.add("datetaken > ?");
                            selectionArgs.add(String.valueOf(afterMs));
                        }
                        Number createdBeforeMs = options.getCreatedBeforeMs();
                        if (createdBeforeMs != null) {
                            long beforeMs = (long) createdBeforeMs.doubleValue();
                            selectionParts.add("datetaken < ?");
                            selectionArgs.add(String.valueOf(beforeMs));
                        }
                        // Empty clause and argument lists become null, so the query gets no
                        // selection text and no argument array. Example: types image and video,
                        // album "42" and createdAfterMs 1000.7 give "media_type IN (?, ?) AND
                        // bucket_id = ? AND datetaken > ?". The arguments are then the image id,
                        // the video id, "42" and "1000".
                        if (selectionParts.isEmpty()) {
                            selectionParts = null;
                        }
                        String selection = selectionParts != null ? CollectionsKt.joinToString(selectionParts, " AND ", "", "", -1, "...", null) : null;
                        if (selectionArgs.isEmpty()) {
                            selectionArgs = null;
                        }
                        String[] selectionArgsArray = selectionArgs != null ? selectionArgs.toArray(new String[0]) : null;
                        // Pending items are left out as the module's own count does.
                        Cursor cursor = module.queryMediaFiles(context, selection, selectionArgsArray);
                        int count;
                        try {
                            // A null cursor becomes an IllegalStateException here. The catch below
                            // passes it to closeFinally, which has nothing to close, and then
                            // rethrows it.
                            if (cursor == null) {
                                throw new IllegalStateException("无法读取系统相册数量");
                            }
                            // The count is the number of matching rows, and the cursor is closed
                            // on both the success and failure paths before the promise resolves.
                            count = cursor.getCount();
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(cursor, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(cursor, null);
                        promise.resolve(count);
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    Promise promise = (Promise) p1;
                    Integer color = (Integer) ((Object[]) p0)[0];
                    int colorValue = color.intValue();
                    RootBackgroundModule module = (RootBackgroundModule) this.receiver;
                    SharedPreferences preferences = RootBackgroundModule.preferences(module);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("expoRootBackgroundColor", colorValue);
                    // apply updates the preferences in memory at once and writes to disk
                    // asynchronously. The same colour is then applied to the root view before the
                    // promise resolves.
                    editor.apply();
                    RootBackgroundModule.applyBackgroundColor(module, color);
                    promise.resolve(null);
                    return Unit.INSTANCE;
                }
                default: {
                    Object[] args = (Object[]) p0;
                    Promise promise = (Promise) p1;
                    Object playerArg = args[0];
                    // The Either argument goes to loadSource untouched along with the promise, and
                    // this branch resolves nothing itself.
                    Either either = (Either) args[1];
                    ((VideoSourceLoader) this.receiver).loadSource((VideoPlayer) playerArg, either, promise);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Throwing the helper's result tells the compiler this path ends. The helper throws
            // first, so no value is returned, and every throwable, checked or not, leaves
            // unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as it is.
        throw (T) thrown;
    }
}
