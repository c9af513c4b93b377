/*
 * Pairs an amount with its TimeUnit; firstDelay returns the amount and interval returns the unit.
 */
package session.monitor

import java.util.concurrent.TimeUnit

data class MonitorTime(val time: Long, val unit: TimeUnit)
{
    fun firstDelay() = time
    fun interval() = unit

    override fun toString(): String
    {
        return "MonitorTime(time=$time, unit=$unit)"
    }
}
