package loyalty

import common.KeyValuePair

/**
 * header, sumPointsText and sumPoints may be null; points keeps order and duplicates.
 */
data class LoyaltyHistoryGroupViewData constructor(
    val header: String?,
    val title: String,
    val sumAmount: String,
    val sumPointsText: String?,
    val sumPoints: String?,
    val points: List<KeyValuePair<String, String>>
)
