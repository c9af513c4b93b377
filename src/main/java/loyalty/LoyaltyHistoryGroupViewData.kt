/*
 * One history group: title and amount plus key-value rows, with nullable card number and points
 * fields.
 */
package loyalty

import common.KeyValuePair

data class LoyaltyHistoryGroupViewData constructor(
    val cardNumber: String?,
    val title: String,
    val amount: String,
    val pointsText: String?,
    val points: String?,
    val rows: List<KeyValuePair<String, String>>
)
