package util.gmtdate

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

/**
 * Holds calendar fields read in GMT together with the timestamp they came from.
 */
class GmtDate(
    /** Seconds of a minute in 0..59 */
    private val seconds: Int,

    /** Minutes of an hour in 0..59 */
    private val minutes: Int,

    /** Hour of the day in 0..23 */
    private val hours: Int,

    /** Day of a week */
    private val dayOfWeek: WeekDay,

    /** Day of a month in 1..31 */
    private val dayOfMonth: Int,

    /** Day of a year in 1..366 */
    private val dayOfYear: Int,

    /** Month of a year in 0..11 */
    private val month: Month,

    /** Year */
    private val year: Int,

    /** Timestamp in milliseconds. */
    private val timestamp: Long
) : Comparable<GmtDate> {
    /**
     * Ordering looks at the timestamp only, while equals compares every field.
     */
    override fun compareTo(other: GmtDate): Int = timestamp.compareTo(other.timestamp)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GmtDate) return false

        if (seconds != other.seconds) return false
        if (minutes != other.minutes) return false
        if (hours != other.hours) return false
        if (dayOfWeek != other.dayOfWeek) return false
        if (dayOfMonth != other.dayOfMonth) return false
        if (dayOfYear != other.dayOfYear) return false
        if (month != other.month) return false
        if (year != other.year) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Uses exactly the fields equals compares, so equal dates hash equally.
     */
    override fun hashCode(): Int {
        var result = seconds
        result = 31 * result + minutes
        result = 31 * result + hours
        result = 31 * result + dayOfWeek.hashCode()
        result = 31 * result + dayOfMonth
        result = 31 * result + dayOfYear
        result = 31 * result + month.hashCode()
        result = 31 * result + year
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeek, dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, month=$month" +
                ", year=$year, timestamp=$timestamp)"
    }

    companion object {
        /**
         * The returned date is not kept; the call's lasting effect is initialising the GMT zone
         * and Calendar it uses.
         */
        init {
            // Builds the epoch date once when the class is loaded
            gmtDate(0L)
        }
    }
}
