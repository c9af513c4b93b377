package session.monitor

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Declares no members of its own; everything comes from DefaultLifecycleObserver.
 */
interface ActivityMonitorCallbacks : DefaultLifecycleObserver {
    fun restoreMonitorState(bundle: app.common.PrefsStore): se.velvivio.util.activityMonitor.RestoredMonitorState
    fun saveMonitorState(bundle: app.common.PrefsStore)
}
