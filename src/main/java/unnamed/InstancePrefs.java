package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stored SDK settings: the instance id is made once, on first use, and kept.
 */
public class InstancePrefs {
    private final SharedPreferences preferences;

    public InstancePrefs(Context context) {
        preferences = context.getSharedPreferences("ml_sdk_prefs", Context.MODE_PRIVATE);
    }

    public synchronized String getMlSdkInstanceId() {
        String id = preferences.getString("ml_sdk_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("ml_sdk_instance_id", id).apply();
        }
        return id;
    }
}
