// Stand-in for media3's legacy MediaBrowserServiceCompat, the library service behind the platform
// browser service: a and b are its onGetRoot and onLoadChildren.
package androidx.media3.session.legacy;

import android.os.Bundle;

import unnamed.LoadChildrenRequest;
import unnamed.RootInfo;

public abstract class MediaBrowserServiceCompat {
    public abstract RootInfo a(Bundle rootHints);

    public abstract void b(LoadChildrenRequest request);
}
