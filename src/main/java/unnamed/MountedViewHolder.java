package unnamed;

import com.facebook.react.bridge.ReactMarker;

/**
 * Holds the view laid over the content, and the marker listener that waits for the content.
 */
public class MountedViewHolder {
    public MountedView view;
    public final ReactMarker.MarkerListener markerListener;

    public MountedViewHolder(MountedView view, ReactMarker.MarkerListener markerListener) {
        this.view = view;
        this.markerListener = markerListener;
        ReactMarker.addListener(markerListener);
    }
}
