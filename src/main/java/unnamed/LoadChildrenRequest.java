package unnamed;

import android.media.browse.MediaBrowser;
import android.service.media.MediaBrowserService;

import java.util.List;

/**
 * A client's request for the children of parentId; the service answers it once with sendResult,
 * which goes on to the platform result the source holds.
 */
public final class LoadChildrenRequest {
    public final String parentId;
    public final TaskSource source;

    public LoadChildrenRequest(String parentId, TaskSource source) {
        this.parentId = parentId;
        this.source = source;
    }

    public void sendResult(List<MediaBrowser.MediaItem> children) {
        ((MediaBrowserService.Result) source.value).sendResult(children);
    }
}
