// Stand-in for the HeyTap push SDK's DataMessage (not served): a pushed data message.
package com.heytap.msp.push.mode;

/**
 * A pushed data message whose fields are read by getters; taskID and statisticsExtra have no
 * setter, so they read null.
 */
public class DataMessage {
    private int msgCommand;
    private int notifyID;
    private String taskID;
    private String eventId;
    private String statisticsExtra;

    public int getMsgCommand() {
        return msgCommand;
    }

    public void setMsgCommand(int msgCommand) {
        this.msgCommand = msgCommand;
    }

    public int getNotifyID() {
        return notifyID;
    }

    public void setNotifyID(int notifyID) {
        this.notifyID = notifyID;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getStatisticsExtra() {
        return statisticsExtra;
    }
}
