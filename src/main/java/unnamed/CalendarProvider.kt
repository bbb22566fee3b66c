package unnamed

import android.content.ContentResolver
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract

/** Reads the device's calendars from the platform calendar provider. */
internal class CalendarProvider(val resolver: ContentResolver) {
  companion object {
    val projection = arrayOf(
      CalendarContract.Calendars._ID,
      CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
      CalendarContract.Calendars.ACCOUNT_NAME,
      CalendarContract.Calendars.CALENDAR_COLOR,
    )
  }
}

/** How many rows the uri holds; none when the provider gives no cursor. */
internal fun ContentResolver.count(uri: Uri): Int =
  query(uri, arrayOf(CalendarContract.Calendars._ID), null, null, null)?.use { it.count } ?: 0

/** The rows of the uri, or no rows when the provider gives no cursor. */
internal fun ContentResolver.queryCursor(uri: Uri, projection: Array<String>): Cursor =
  query(uri, projection, null, null, null) ?: MatrixCursor(projection)

/** The cursor's current row, each column under its name. */
internal fun Cursor.readCalendar(): Map<String, Any?> = columnNames.associateWith { name ->
  val index = getColumnIndexOrThrow(name)
  when (getType(index)) {
    Cursor.FIELD_TYPE_NULL -> null
    Cursor.FIELD_TYPE_INTEGER -> getLong(index)
    else -> getString(index)
  }
}
