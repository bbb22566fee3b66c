package unnamed;

import android.net.Uri;

import java.util.UUID;

/**
 * The DRM settings of a media item being built; none unless a scheme is set.
 */
public class DrmConfigBuilder {
    public UUID scheme;
    public Uri licenseUri;
}
