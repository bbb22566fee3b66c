package unnamed;

import java.util.List;

/**
 * The metadata of a logged code-scanner event: the app, the SDK instance, the languages and the
 * request it belongs to.
 */
public class ScanResultBuilder {
    public final int flags;
    public String appId;
    public String appVersion;
    public List<Object> languages;
    public Boolean enabled;
    public String sourceName;
    public String requestTag;
    public String instanceId;
    public Integer logVersion;
    public String moduleInfo;

    public ScanResultBuilder(int flags) {
        this.flags = flags;
    }
}
