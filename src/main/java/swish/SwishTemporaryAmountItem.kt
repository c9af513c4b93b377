/*
 * Describes one temporary-amount row: its title, connection id and optional click action.
 */
package swish

import se.velvivio.ui.swish.SwishAction

data class SwishTemporaryAmountItem(
        val title: String,
        val connectionId: String,
        val clickType: SwishAction?)
