package app.flow

/**
 * A clock interface based on elapsedRealtime.
 */
interface ElapsedClock {
  fun elapsedRealtime(): Long
}
