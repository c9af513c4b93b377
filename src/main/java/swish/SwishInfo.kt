/*
 * One info row; icon and infoText default to null, and buttonVisible is the only non-nullable
 * field.
 */
package swish

import se.velvivio.ui.swish.SwishAction

data class SwishInfo(
    val title: Int?,
    val value: String?,
    val icon: Int? = null,
    val buttonTitle: Int?,
    val clickType: SwishAction?,
    val buttonVisible: Boolean,
    val infoText: String? = null
)
