// Stand-in for WorkManager's ConstraintProxyUpdateReceiver (its tag is not public there): the log
// tag of the proxy updates.
package androidx.work.impl.background.systemalarm;

public class ConstraintProxyUpdateReceiver {
    public static final String TAG = "ConstraintProxyUpdater";
}
