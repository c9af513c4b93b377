package session.monitor

import androidx.lifecycle.e_2

/**
 * Declares no members of its own; everything comes from e_2.
 */
interface ActivityMonitorCallbacks : e_2
