/*
 * Process-wide singleton that remembers the current Activity through a WeakReference, so holding
 * it does not keep the Activity alive; getActivity returns null when none is set or the Activity
 * has been collected.
 */
package ly.count.android.sdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

class CountlyActivityHolder {
    private static final CountlyActivityHolder instance = new CountlyActivityHolder();
    private WeakReference<Activity> currentActivity;

    private CountlyActivityHolder() {
    }

    public static CountlyActivityHolder getInstance() {
        return instance;
    }

    public void clearActivity(Activity activity) {
        WeakReference<Activity> weakReference = this.currentActivity;
        // Clears only when the stored Activity is the one passed in, so clearActivity(B) after
        // setActivity(A) keeps A; a collected referent matches only a null argument.
        if (weakReference == null || weakReference.get() == activity) {
            this.currentActivity = null;
        }
    }

    public Activity getActivity() {
        WeakReference<Activity> weakReference = this.currentActivity;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public void setActivity(Activity activity) {
        WeakReference<Activity> weakReference = this.currentActivity;
        // A new reference is created only when the Activity differs from the one already held.
        if (weakReference == null || weakReference.get() != activity) {
            this.currentActivity = new WeakReference<>(activity);
        }
    }
}
