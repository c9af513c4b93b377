/*
 * Groups the five durations the session monitor is configured with, each as a MonitorTime, and
 * exposes them under shorter accessor names; toString prints every field but uses the
 * ActivityMonitorConfig label.
 */
package session.monitor

data class MonitorConfig(
    val defaultServerSessionTtl: MonitorTime,
    val defaultSessionRefreshInterval: MonitorTime,
    val successfulServerCallThrottleTime: MonitorTime,
    val userInputThrottleTime: MonitorTime,
    val monitorInterval: MonitorTime
)
{
    /**
     * Each accessor returns its field unchanged, so invalidateThreshold gives the same value as
     * defaultServerSessionTtl.
     */
    fun invalidateThreshold() = defaultServerSessionTtl
    fun refreshThreshold() = defaultSessionRefreshInterval
    fun serverCallTiming() = successfulServerCallThrottleTime
    fun userInputTiming() = userInputThrottleTime
    fun tickerTiming() = monitorInterval

    override fun toString(): String
    {
        return "ActivityMonitorConfig(" +
            "defaultServerSessionTtl=$defaultServerSessionTtl, " +
            "defaultSessionRefreshInterval=$defaultSessionRefreshInterval, " +
            "successfulServerCallThrottleTime=$successfulServerCallThrottleTime, " +
            "userInputThrottleTime=$userInputThrottleTime, " +
            "monitorInterval=$monitorInterval" +
            ")"
    }
}
