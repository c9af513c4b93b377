/*
 * Supplies time since boot, including deep sleep, from the system clock.
 */
package app.flow

import android.os.SystemClock

class DeviceClock : ElapsedClock {

    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
}
