/*
 * Describes the ViewedEventOptions record as two public properties, a String id at index 0 and a
 * Boolean startNewActivityTask at index 1, and reads or writes them on a holder by that index
 * through one shared accessor.
 */
package unnamed;

import expo.modules.calendar.dialogs.ViewedEventOptions;
import expo.modules.kotlin.records.Field;

/**
 * Property descriptor and index-based accessors for {@link ViewedEventOptions}.
 */
public final class ViewedEventOptionsProperties implements RecordAccessor {

  /**
   * Built once in the static initializer; each property carries the index that the getter and
   * setter switch on, so the order here must match those cases.
   */
  public static final RecordDescriptor descriptor;

  static {
    ViewedEventOptionsProperties accessor = new ViewedEventOptionsProperties();
    AnnotationArgs noArgs = AnnotationArgs.EMPTY;
    descriptor = new RecordDescriptor(
        ViewedEventOptions.class,
        new AnnotationInfo[] {new AnnotationInfo(RecordMarker.class, noArgs)},
        new PropertyDescriptor[] {
          new PropertyDescriptor(
            "id",
            Visibility.PUBLIC,
            new AnnotationInfo[] {new AnnotationInfo(Field.class, noArgs)},
            PropertyTypes.STRING,
            0,
            accessor
          ),
          new PropertyDescriptor(
            "startNewActivityTask",
            Visibility.PUBLIC,
            new AnnotationInfo[] {new AnnotationInfo(Field.class, noArgs)},
            PropertyTypes.BOOLEAN,
            1,
            accessor
          )
        },
        new RecordHook[0]
    );
  }

  @Override public final Object __pika$PropertyGet(final Object holder, final int index) {
    switch (index) {
      case 0: {
        return ((ViewedEventOptions) holder).getId();
      }
      case 1: {
        return ((ViewedEventOptions) holder).getStartNewActivityTask();
      }
      // An unknown index goes to Logger.error; null is returned only if that call
      // returns normally.
      default: {
        Logger.error(String.valueOf(index));
        return null;
      }
    }
  }

  @Override public final void __pika$PropertySet(final Object holder, final int index, final Object value) {
    switch (index) {
      case 0: {
        // Calling getClass() makes a null value throw NullPointerException before the field is
        // written; a wrong type then fails in the cast.
        value.getClass();
        ((ViewedEventOptions) holder).id = (String) value;
        return;
      }
      case 1: {
        value.getClass();
        ((ViewedEventOptions) holder).startNewActivityTask = (Boolean) value;
        return;
      }
      default: {
        // An unknown index is reported to Logger.error and nothing is written.
        Logger.error(String.valueOf(index));
        return;
      }
    }
  }
}
