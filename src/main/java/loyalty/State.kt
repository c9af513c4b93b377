/*
 * Holds loading and error flags alongside bonus data, which may be null.
 */
package loyalty

import bonus.LoyaltyBonusData

data class State(
    val isError: Boolean,
    val isLoading: Boolean,
    val loyaltyBonusData: LoyaltyBonusData?
)
