/*
 * One settings row; only value is var, so it changes in place.
 */
package swish

import se.velvivio.ui.swish.SwishDataField

data class SettingsGroup(
    val icon: Int?,
    val title: Int,
    val subTitle: String?,
    var value: Any?,
    val type: SwishDataField,
    val isLongClickEnabled: Boolean
)
