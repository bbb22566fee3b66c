// Stand-in for expo-notifications' NotificationsService: the broadcast receiver whose background
// body handles a notification event intent and then finishes the asynchronous broadcast.
package expo.modules.notifications.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

public class NotificationsService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PendingResult pendingResult = goAsync();
        new Thread(() -> a(intent, pendingResult, this, context)).start();
    }

    /** Handles one event: "dismiss" removes the notification presented under the identifier. */
    protected void handleIntent(Context context, Intent intent) {
        if ("dismiss".equals(intent.getStringExtra("type"))) {
            context.getSystemService(NotificationManager.class).cancel(intent.getStringExtra("identifier"), 0);
        }
    }

    /** The background body of onReceive: handles the intent, then finishes the broadcast. */
    public static Unit a(Intent intent, BroadcastReceiver.PendingResult pendingResult, NotificationsService service, Context context) {
        try {
            service.handleIntent(context, intent);
        } finally {
            pendingResult.finish();
        }
        return Unit.INSTANCE;
    }
}
