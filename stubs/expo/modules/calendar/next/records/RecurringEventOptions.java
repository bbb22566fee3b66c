// Stand-in for expo-calendar's RecurringEventOptions record: which occurrence of a recurring event a call is about.
package expo.modules.calendar.next.records;

import expo.modules.kotlin.records.Field;
import expo.modules.kotlin.records.Record;

public class RecurringEventOptions implements Record {
    @Field
    public String instanceStartDate;
    @Field
    public Boolean futureEvents;

    public String getInstanceStartDate() {
        return instanceStartDate;
    }

    public Boolean getFutureEvents() {
        return futureEvents;
    }

    public void setFutureEvents(Boolean futureEvents) {
        this.futureEvents = futureEvents;
    }
}
