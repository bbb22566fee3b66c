package unnamed;

import android.net.Uri;

import java.util.UUID;

/**
 * The DRM settings of a media item.
 */
public class DrmConfig {
    public final UUID scheme;
    public final Uri licenseUri;

    public DrmConfig(DrmConfigBuilder builder) {
        scheme = builder.scheme;
        licenseUri = builder.licenseUri;
    }
}
