/*
 * Holds one Swish connection, the typed temporary amount and its limits.
 */
package swish

import se.velvivio.api.domain.SwishConnection

data class TemporaryAmountState(
    val connection: SwishConnection? = null,
    val temporaryAmount: Double? = null,
    val lowAmount: Double = 0.0,
    val highAmount: Double = 0.0
)
