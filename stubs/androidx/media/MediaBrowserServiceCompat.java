// Stand-in for androidx.media's MediaBrowserServiceCompat, the app's browser service: a and b are
// its onGetRoot and onLoadChildren as the platform service calls them, with no arguments.
package androidx.media;

public abstract class MediaBrowserServiceCompat {
    public abstract void a();

    public abstract void b();
}
