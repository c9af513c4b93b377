/*
 * Value for one entry keyed by connectionId, its only non-null field; info holds nested SwishInfo
 * rows.
 */
package swish

import se.velvivio.ui.swish.SwishAction

data class SwishGroup(
    val connectionId: String,
    val icon: Int?,
    val buttonTitle: Int?,
    val clickType: SwishAction?,
    val description: Int?,
    val phoneNumber: String?,
    val sendMoney: Int?,
    val info: List<SwishInfo>?
)
