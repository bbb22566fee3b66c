/*
 * Adapts the platform MediaBrowserService callbacks onto one of two wrapped services, chosen by
 * the constructor. Variant 0 holds a Media3ServiceConnector whose service is a media3 legacy
 * MediaBrowserServiceCompat, and variant 1 holds a CompatServiceConnector whose service is an
 * androidx.media MediaBrowserServiceCompat. Every callback switches on variant and casts delegate
 * to the matching connector, so the two fields must stay paired. In onGetRoot, a client that sends
 * a nonzero extra_client_version gets a main-thread Messenger. Its binder is stored on the
 * connector and added to the connector's root extras list, and the calling pid is taken from the
 * hints.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.service.media.MediaBrowserService;
import android.text.TextUtils;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.HashMap;

// Platform browser service forwarding to a media3 legacy or an androidx.media compat service.
public class CompatBrowserService extends MediaBrowserService {

    /**
     * 0 selects the Media3ServiceConnector paths and 1 the CompatServiceConnector paths; each
     * switch sends any value other than 0 to the default branch, which is the compat one.
     */
    public final int variant;
    public final Object delegate;

    public CompatBrowserService(CompatServiceConnector connector, Context context) {
        variant = 1;
        delegate = connector;
        // The given context becomes this service's base context, so Context methods called on this
        // object resolve against it.
        attachBaseContext(context);
    }

    public CompatBrowserService(Media3ServiceConnector connector, Context context) {
        variant = 0;
        delegate = connector;
        attachBaseContext(context);
    }

    @Override
    public final BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle bundle) {
        RootInfo browserRoot;
        int callingPid = -1;
        switch (variant) {
            default:
                if (bundle != null) {
                    // Setting the class loader before the copy lets parcelable values in the hints
                    // be unparcelled with the loader that holds ParcelableTypes.
                    bundle.setClassLoader(ParcelableTypes.class.getClassLoader());
                }
                CompatServiceConnector compatConnector = (CompatServiceConnector) delegate;
                if (bundle == null) {
                    bundle = null;
                } else {
                    // Working on a copy keeps the key removals below from changing the bundle the
                    // platform passed in.
                    bundle = new Bundle(bundle);
                }
                androidx.media.MediaBrowserServiceCompat compatService = (androidx.media.MediaBrowserServiceCompat) compatConnector.service;
                // A missing extra_client_version reads as 0, so only clients that send a nonzero
                // version get a messenger.
                if (bundle != null && bundle.getInt("extra_client_version", 0) != 0) {
                    bundle.remove("extra_client_version");
                    compatConnector.messenger = new Messenger(new Handler(Looper.getMainLooper()));
                    Bundle messengerExtras = new Bundle();
                    messengerExtras.putInt("extra_service_version", 2);
                    messengerExtras.putBinder("extra_messenger", ((Messenger) compatConnector.messenger).getBinder());
                    ((ArrayList) compatConnector.rootExtrasList).add(messengerExtras);
                    // The pid defaults to -1 when absent, and both protocol keys are removed so
                    // the remaining hints no longer carry them.
                    callingPid = bundle.getInt("extra_calling_pid", -1);
                    bundle.remove("extra_calling_pid");
                }
                new HashMap();
                // A null or empty package name is reported through Logger.fail instead of reaching
                // the service.
                if (clientPackageName != null) {
                    if (!TextUtils.isEmpty(clientPackageName)) {
                        // Api28Helper is only called on API 28 and above; on older releases the
                        // pid and uid are not passed on here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            Api28Helper.createUserInfo(callingPid, clientUid, clientPackageName);
                        }
                        compatService.a();
                    } else {
                        Logger.fail("packageName should be nonempty");
                    }
                } else {
                    Logger.fail("package shouldn't be null");
                }
                return null;
            case 0:
                Bundle rootHints = TimeConverter.prepareBundle(bundle);
                Media3ServiceConnector connector = (Media3ServiceConnector) delegate;
                MediaBrowserServiceCompat legacyService = (MediaBrowserServiceCompat) connector.service;
                Bundle rootExtras = null;
                // The hints go through TimeConverter.prepareBundle and are then copied, so the
                // removals below act on a private bundle; null hints stay null and skip the
                // messenger setup.
                Bundle hints = rootHints == null ? null : new Bundle(rootHints);
                if (hints != null && hints.getInt("extra_client_version", 0) != 0) {
                    hints.remove("extra_client_version");
                    connector.messenger = new Messenger(new Handler(Looper.getMainLooper()));
                    Bundle clientExtras = new Bundle();
                    clientExtras.putInt("extra_service_version", 2);
                    clientExtras.putBinder("extra_messenger", ((Messenger) connector.messenger).getBinder());
                    ((ArrayList) connector.rootExtrasList).add(clientExtras);
                    callingPid = hints.getInt("extra_calling_pid", -1);
                    hints.remove("extra_calling_pid");
                    // Remembering the messenger extras lets them be returned to the client
                    // together with the service's own root extras.
                    rootExtras = clientExtras;
                }
                // The record is built before the root is known and is stored only if the service
                // returns a root.
                BrowserClientRecord connection = new BrowserClientRecord(legacyService, clientPackageName, callingPid, clientUid, null);
                RootInfo root = legacyService.a(hints);
                if (root == null) {
                    browserRoot = null;
                } else {
                    // A client given a messenger is kept among the connections, keyed by its binder.
                    if (connector.messenger != null) {
                        connector.connections.put(((Messenger) connector.messenger).getBinder(), connection);
                    }
                    Bundle extras = root.extras;
                    // Merge example: messenger extras {extra_service_version=2, extra_messenger}
                    // plus root extras {k=v} give the client all three keys; without messenger
                    // extras the root's bundle is used as is, possibly null.
                    if (rootExtras == null) {
                        rootExtras = extras;
                    } else if (extras != null) {
                        rootExtras.putAll(extras);
                    }
                    browserRoot = new RootInfo(rootExtras);
                }
                if (browserRoot != null) {
                    // The root id sent to the platform is the fixed string below; only the extras
                    // come from the service's answer.
                    return new MediaBrowserService.BrowserRoot("androidx.media3.session.MediaLibraryService", browserRoot.extras);
                }
                return null;
        }
    }

    @Override
    public final void onLoadChildren(String parentId, Result result) {
        switch (variant) {
            default:
                ((androidx.media.MediaBrowserServiceCompat) ((CompatServiceConnector) delegate).service).b();
                return;
            case 0:
                // The platform Result is wrapped in TaskSource tag 9 and handed, with the parent
                // id, to the legacy service inside a LoadChildrenRequest.
                TaskSource source = new TaskSource(9, result);
                ((MediaBrowserServiceCompat) ((Media3ServiceConnector) delegate).service).b(new LoadChildrenRequest(parentId, source));
                return;
        }
    }

    @Override
    public final void onLoadItem(String itemId, Result result) {
        Result target;
        switch (variant) {
            default:
                // Both branches wrap the Result and then read it back from the wrapper's value
                // field before replying.
                ResultHolder resultHolder = new ResultHolder(5, result);
                target = (Result) resultHolder.value;
                break;
            case 0:
                TaskSource taskSource = new TaskSource(9, result);
                target = (Result) taskSource.value;
                break;
        }
        // The reply is null in either variant, so a client loading a single item receives no item.
        target.sendResult(null);
    }
}
