/*
 * Stateless helpers for converting and measuring monitor times in milliseconds; each public
 * function delegates to a private one.
 */
package session.monitor

import java.util.concurrent.TimeUnit

object MonitorTimeUtils
{
    fun millisToSeconds(millis: Long): Long
    {
        return secondsFromMillis(millis)
    }

    // Returns time2 minus time1, so the earlier timestamp goes first: elapsedMillis(1000, 4500) is
    // 3500, and swapped arguments give -3500.
    fun elapsedMillis(time1: Long, time2: Long): Long
    {
        return timeDelta(time1, time2)
    }

    fun elapsedSince(time1: Long, time2: Long) = elapsedMillis(time1, time2)

    // Truncates to whole seconds, so 2999 ms formats as "2s".
    fun formatDuration(millis: Long) = "${millisToSeconds(millis)}s"

    fun toMillis(monitorTime: MonitorTime): Long
    {
        return monitorTimeToMillis(monitorTime)
    }

    private fun secondsFromMillis(millis: Long): Long
    {
        return TimeUnit.MILLISECONDS.toSeconds(millis)
    }

    private fun monitorTimeToMillis(monitorTime: MonitorTime): Long
    {
        return monitorTime.unit.toMillis(monitorTime.time)
    }

    private fun timeDelta(time1: Long, time2: Long): Long
    {
        return time2 - time1
    }
}
