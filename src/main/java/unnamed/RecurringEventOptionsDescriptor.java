/*
 * Describes RecurringEventOptions to a record system: its marker annotation, its properties
 * instanceStartDate (a string, index 0) and futureEvents (a boolean, index 1), and its hooks. A
 * single accessor instance is given to both property descriptors, and the index stored in each
 * descriptor is the one the get and set methods switch on.
 */
package unnamed;

import expo.modules.calendar.next.records.RecurringEventOptions;
import expo.modules.kotlin.records.Field;

public final class RecurringEventOptionsDescriptor implements RecordAccessor {

    public static final RecordDescriptor DESCRIPTOR;

    static {
        RecurringEventOptionsDescriptor accessor = new RecurringEventOptionsDescriptor();
        DESCRIPTOR = new RecordDescriptor(RecurringEventOptions.class, new AnnotationInfo[]{new AnnotationInfo(RecordMarker.class, AnnotationArgs.EMPTY)}, new PropertyDescriptor[]{new PropertyDescriptor("instanceStartDate", Visibility.PUBLIC, new AnnotationInfo[]{new AnnotationInfo(Field.class, AnnotationArgs.EMPTY)}, PropertyTypes.STRING, 0, accessor), new PropertyDescriptor("futureEvents", Visibility.PUBLIC, new AnnotationInfo[]{new AnnotationInfo(Field.class, AnnotationArgs.EMPTY)}, PropertyTypes.BOOLEAN, 1, accessor)}, new RecordHook[]{new RecordHook(28), new RecordHook(28), new RecordHook(28), new RecordHook(28), new RecordHook(28), new RecordHook(28)});
    }

    @Override
    public final Object __pika$PropertyGet(Object target, int index) {
        // Index 0 reads instanceStartDate and index 1 reads futureEvents. Any other index is
        // logged and yields null.
        if (index != 0) {
            if (index == 1) {
                return ((RecurringEventOptions) target).getFutureEvents();
            }
            Logger.error(String.valueOf(index));
            return null;
        }
        return ((RecurringEventOptions) target).getInstanceStartDate();
    }

    @Override
    public final void __pika$PropertySet(Object target, int index, Object value) {
        // Index 0 assigns the field directly, while index 1 goes through the setter. The value is
        // cast to String or Boolean, so a value of another type throws ClassCastException, and
        // unknown indices are logged and ignored.
        if (index != 0) {
            if (index == 1) {
                ((RecurringEventOptions) target).setFutureEvents((Boolean) value);
                return;
            }
            Logger.error(String.valueOf(index));
            return;
        }
        ((RecurringEventOptions) target).instanceStartDate = (String) value;
    }
}
