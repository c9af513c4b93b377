/*
 * Holds one bonus entry: its balance type, a description and a point count.
 */
package bonus

import se.velvivio.api.domain.loyalty.DetailedBalanceType

data class BonusPoint(
        val type: DetailedBalanceType,
        val description: String,
        val points: Int
)
