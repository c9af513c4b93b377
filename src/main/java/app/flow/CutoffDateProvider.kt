/*
 * Picks the calendar date for a timestamp, moving it to the next day once the time is past 09:31
 * on that day.
 */
package app.flow

import java.text.ParseException
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

object CutoffDateProvider {

    /**
     * Returns true when the date is strictly after 09:31 of its own day; 10:00 gives true, while
     * 09:00 and exactly 09:31:00.000 give false.
     */
    private fun isBeforeCutoff(date: LocalDateTime): Boolean {
        val cutoffDate = LocalDateTime.parse(date.toLocalDate().toString() + "T09:31");
        try {
            return cutoffDate.isBefore(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false;
    }

    /**
     * With a null date the current local time is used; 2024-05-02T10:00 with adjustment on
     * resolves to 2024-05-03.
     */
    fun resolveDate(adjustDateIfBeforeCutoff: Boolean, date: LocalDateTime? = null): LocalDate {
        var now = date ?: LocalDateTime.now()
        if (adjustDateIfBeforeCutoff) {
            if (isBeforeCutoff(date = now)) {
                now = now.plusDays(1)
            }
        }
        return now.toLocalDate();
    }
}
