package se.velvivio.util.activityMonitor

/**
 * EXPIRED is checked before INVALID when both apply.
 */
enum class RestoredMonitorState {
    INVALID, // Monitor is not active, and the session is invalid
    EXPIRED, // Monitor is not active, and the session has expired
    RESTORED // Neither expired nor invalid
}
