/*
 * Closed set of row variants: an account with display fields, step text, a spacer size, and an
 * empty marker.
 */
package app.events

sealed class TransferItem {
    data class Account(val accountNumber: String, val name: String, val amount: String, val icon: Int) : TransferItem()
    data class Step(val step: String, val description: String) : TransferItem()
    data class Space(val space: Int) : TransferItem()
    object Empty : TransferItem()
}
