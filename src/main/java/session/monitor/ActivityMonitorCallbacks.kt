package session.monitor

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Declares no members of its own; everything comes from DefaultLifecycleObserver.
 */
interface ActivityMonitorCallbacks : DefaultLifecycleObserver
