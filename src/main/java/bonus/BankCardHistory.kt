/*
 * Holds a card number and its history items; either may be null.
 */
package bonus

data class BankCardHistory(
        val cardNumber: String?,
        val history : List<BankCardHistoryItem>?
)
