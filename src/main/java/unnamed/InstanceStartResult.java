package unnamed;

/**
 * What starting a React instance gives: its context, and whether to resume it at once.
 */
public final class InstanceStartResult {
    public final HostContext context;
    public final boolean resumeOnStart;

    public InstanceStartResult(HostContext context, boolean resumeOnStart) {
        this.context = context;
        this.resumeOnStart = resumeOnStart;
    }
}
