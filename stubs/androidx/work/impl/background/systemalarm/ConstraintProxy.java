// Stand-in for WorkManager's constraint proxy receivers (package-private there): the four
// component classes that the app enables or disables as its constraints change.
package androidx.work.impl.background.systemalarm;

public abstract class ConstraintProxy {
    public static class BatteryNotLowProxy extends ConstraintProxy {
    }

    public static class BatteryChargingProxy extends ConstraintProxy {
    }

    public static class StorageNotLowProxy extends ConstraintProxy {
    }

    public static class NetworkStateProxy extends ConstraintProxy {
    }
}
