package session.monitor

interface LifecycleMonitor
{
    // Single hook, called when an activity pauses.
    fun onActivityPaused()

    // Called on each user input (ICABankEditText); SessionActivityMonitor overrides it.
    fun onUserInput()
}
