/*
 * Pairs each card type with a fixed display label and a string resource id.
 */
package se.velvivio.ui.card

import se.velvivio.R

enum class CardType(val label: String, val labelRes: Int) {
    BankCard("Bankkort", R.string.bank_card),
    BankCardPlus("Bankkort Plus", R.string.bank_card_plus),
    Maestro("Bankkort Online", R.string.bank_card_online)
}
