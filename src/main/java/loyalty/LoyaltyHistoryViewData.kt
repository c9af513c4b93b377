/*
 * Visibility flag, header and title wrapped around a list of history groups.
 */
package loyalty

data class LoyaltyHistoryViewData constructor(
    val isVisible: Boolean,
    val header: String,
    val title: String,
    val historyGroups: List<LoyaltyHistoryGroupViewData>
)
