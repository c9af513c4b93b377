/*
 * Rows a transfer list can hold, as a sealed hierarchy so a when over them can be exhaustive: a
 * header, an event line with a drawable icon, totals whose current-month values may be null, and
 * an Empty marker.
 */
package app.events

import androidx.annotation.DrawableRes

sealed class TransferListItem {

    data class Header(val header: String, val availableAmount: String) : TransferListItem()

    data class Item(
            val id: String,
            @DrawableRes val icon: Int,
            val date: String,
            val title: String,
            val amount: String,
            val accountId: String) : TransferListItem()

    data class Total(
            val total: String?,
            val totalAmount: String,
            val totalCurrentMonth: String?,
            val totalAmountCurrentMonth: String?) : TransferListItem()

    object Empty : TransferListItem()
}
