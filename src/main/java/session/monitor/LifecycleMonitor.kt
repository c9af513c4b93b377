package session.monitor

interface LifecycleMonitor
{
    // Single hook, called when an activity pauses.
    fun onActivityPaused()
}
