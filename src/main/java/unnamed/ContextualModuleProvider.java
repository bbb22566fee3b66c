package unnamed;

import android.content.Context;

/**
 * A module provider wrapped with the application context its modules are made on.
 */
public class ContextualModuleProvider extends ModuleProvider {
    public final ModuleProvider provider;
    public final Context applicationContext;
    public final boolean devSupportActive;

    public ContextualModuleProvider(ModuleProvider provider, Context applicationContext, boolean devSupportActive) {
        this.provider = provider;
        this.applicationContext = applicationContext;
        this.devSupportActive = devSupportActive;
    }
}
