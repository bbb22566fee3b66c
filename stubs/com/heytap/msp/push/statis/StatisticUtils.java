// Stand-in for the HeyTap push SDK's statistics (not served): the push service that counts the
// events is not rebuilt, so each reported message is written to the log.
package com.heytap.msp.push.statis;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;

import java.util.List;
import java.util.Map;

public class StatisticUtils {
    public static void statisticEvent(Context context, Map<String, List<DataMessage>> events) {
        for (Map.Entry<String, List<DataMessage>> entry : events.entrySet()) {
            for (DataMessage message : entry.getValue()) {
                Log.d("PushStatistics", entry.getKey() + " " + message.getTaskID() + " from " + context.getPackageName());
            }
        }
    }
}
