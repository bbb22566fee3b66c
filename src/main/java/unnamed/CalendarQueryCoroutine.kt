package unnamed

import android.content.ContentUris
import android.provider.CalendarContract

internal class CalendarQueryCoroutine(
  private val queryKind: Int,
  private val provider: CalendarProvider,
  private val calendarId: Long,
) {

  /**
   * Kind 0 returns a Boolean, and any other kind returns the first row or null. calendarId is
   * appended to the Calendars URI, so it is used as a calendar row id.
   */
  suspend fun invokeSuspend(): Any? = when (queryKind) {
    0 -> {
      // 0: whether any row matches the calendar
      ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId)
        .let { uri -> provider.resolver.count(uri) } > 0
    }
    else -> {
      // else: the calendar's first row, or null if there is none
      ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId).let { uri ->
        provider.resolver.queryCursor(uri, CalendarProvider.projection).use { cursor ->
          if (cursor.moveToFirst()) cursor.readCalendar() else null
        }
      }
    }
  }
}
