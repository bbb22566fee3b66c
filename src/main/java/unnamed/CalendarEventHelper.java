/*
 * Holds a ContentResolver and builds a deferred content-provider update that sets
 * hasExtendedProperties to 1 on one calendar event row.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.CalendarContract;

public final class CalendarEventHelper {
    /**
     * Column names read from extended-property rows.
     */
    public static final String[] EXTENDED_PROPERTY_PROJECTION = {"_id", "name", "value"};
    public final ContentResolver resolver;

    public CalendarEventHelper(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }

    public static final ContentProviderOperation markEventExtended(CalendarEventHelper helper, long eventId) {
        // The event row is addressed by appending eventId to the Events content URI.
        Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        eventUri.getClass();
        ContentProviderOperation operation = ContentProviderOperation.newUpdate(eventUri).withValue("hasExtendedProperties", 1).build();
        operation.getClass();
        // Nothing is written yet; the caller must apply the returned operation, for example
        // through ContentResolver.applyBatch.
        return operation;
    }
}
