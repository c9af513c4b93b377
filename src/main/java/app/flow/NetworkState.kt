/*
 * Pairs a network status with an optional action label, which defaults to null.
 */
package app.flow

data class NetworkState(
  val networkStatus: NetworkStatus,
  val action: String? = null
)
