/*
 * Groups a loyalty month string, a summed bonus amount and its history groups.
 */
package bonus

data class BonusHistory(
        val loyaltyMonth: String,
        val sumBonusAmount: Int,
        val historyGroups: List<BonusHistoryGroup>
)
