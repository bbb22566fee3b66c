package unnamed;

import java.util.Optional;

/**
 * What the SDK logger stamps on each event: the app, this install, the module, and where the
 * events go. The device's language tags are built once and shared.
 */
public class TaskContext {
    public static ImmutableArrayList cachedLanguages;

    public final String appId;
    public final String appVersion;
    public final Optional<String> installationId;
    public final InstancePrefs prefs;
    public final String moduleInfo;
    public final LogSender logSender;

    public TaskContext(String appId, String appVersion, Optional<String> installationId, InstancePrefs prefs, String moduleInfo, LogSender logSender) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.installationId = installationId;
        this.prefs = prefs;
        this.moduleInfo = moduleInfo;
        this.logSender = logSender;
    }
}
