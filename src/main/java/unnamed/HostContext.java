package unnamed;

import android.app.Activity;

import com.facebook.react.common.LifecycleState;

/**
 * A React instance's context: its lifecycle state and the activity it is resumed in.
 */
public class HostContext {
    public LifecycleState lifecycleState;
    public Activity currentActivity;

    public void onHostResume(Activity activity) {
        this.currentActivity = activity;
        this.lifecycleState = LifecycleState.RESUMED;
    }
}
