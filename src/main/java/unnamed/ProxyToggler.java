/*
 * Turns one of the app's manifest components on or off through the package manager, then logs the
 * change under ConstraintProxyUpdateReceiver's tag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

/**
 * Turns one of this app's manifest components on or off without stopping the app.
 */
public final class ProxyToggler {
    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        // Only the explicit enabled or disabled state is ever set, never the manifest default.
        int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        // DONT_KILL_APP lets the change apply without stopping the running app.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component), state, PackageManager.DONT_KILL_APP);
        WorkLogger.get().debug(ConstraintProxyUpdateReceiver.TAG, component.getName() + " " + (enabled ? "enabled" : "disabled"));
    }
}
