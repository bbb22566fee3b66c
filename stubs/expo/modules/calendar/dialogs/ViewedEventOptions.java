// Stand-in for expo-calendar's ViewedEventOptions record: the event a view dialog opens.
package expo.modules.calendar.dialogs;

import expo.modules.kotlin.records.Field;
import expo.modules.kotlin.records.Record;

public class ViewedEventOptions implements Record {
    @Field
    public String id;
    @Field
    public Boolean startNewActivityTask;

    public String getId() {
        return id;
    }

    public Boolean getStartNewActivityTask() {
        return startNewActivityTask;
    }
}
