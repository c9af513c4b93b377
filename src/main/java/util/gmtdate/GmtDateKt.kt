/*
 * Builds a GmtDate from a Calendar in the GMT zone with Locale.ROOT, reading each field. The time
 * is the given millisecond timestamp, or the calendar's own time when that is null.
 */
package util.gmtdate

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

private val GMT = TimeZone.getTimeZone("GMT")

fun gmtDate(timestamp: Long? = null): GmtDate = Calendar.getInstance(GMT, Locale.ROOT).toGmtDate(timestamp)

public fun Calendar.toGmtDate(timestamp: Long?): GmtDate {
    if (timestamp != null) {
        // When null, the calendar keeps its time; from gmtDate that is the current time.
        this.timeInMillis = timestamp
    }
    val seconds = get(Calendar.SECOND)
    val minutes = get(Calendar.MINUTE)
    val hours = get(Calendar.HOUR_OF_DAY)
    // Calendar counts Sunday as 1 and Monday as 2, so this maps Monday to 0 and Sunday to
    // (1+5)%7=6.
    val dayOfWeek = WeekDay.from((get(Calendar.DAY_OF_WEEK) + 7 - 2) % 7)
    val dayOfMonth = get(Calendar.DAY_OF_MONTH)
    val dayOfYear = get(Calendar.DAY_OF_YEAR)
    // Calendar.MONTH is zero-based, with January as 0.
    val month = Month.from(get(Calendar.MONTH))
    val year = get(Calendar.YEAR)

    return GmtDate(seconds, minutes, hours, dayOfWeek, dayOfMonth, dayOfYear, month, year, timeInMillis)
}
