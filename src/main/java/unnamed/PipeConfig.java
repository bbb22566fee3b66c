/*
 * Bundles the app context and the thread, interop and backend settings that a camera pipe is
 * created from.
 */
package unnamed;

import android.content.Context;

/**
 * Everything a camera pipe is created from.
 */
public final class PipeConfig {
    public final Context appContext;
    public final PipeThreadConfig threadConfig;
    public final PipeInteropConfig interopConfig;
    public final PipeBackendConfig backendConfig;

    /**
     * No argument is checked; each is stored exactly as passed, so null values pass through
     * unchanged.
     */
    public PipeConfig(Context appContext, PipeThreadConfig threadConfig, PipeInteropConfig interopConfig,
            PipeBackendConfig backendConfig) {
        this.appContext = appContext;
        this.threadConfig = threadConfig;
        this.interopConfig = interopConfig;
        this.backendConfig = backendConfig;
    }
}
