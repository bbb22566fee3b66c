package unnamed;

import android.content.Intent;

/**
 * A cloud message as it arrived, in its broadcast intent.
 */
public final class IntentWrapper {
    public final Intent intent;

    public IntentWrapper(Intent intent) {
        this.intent = intent;
    }
}
