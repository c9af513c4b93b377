/*
 * Marks whether a network request is running or the flow is idle.
 */
package app.flow

enum class NetworkStatus {
  IN_PROGRESS,
  IDLE,
}
