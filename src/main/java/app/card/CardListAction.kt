/*
 * Each user intent from the card list screen is one subclass; most carry a card id, while
 * Transactions carries an account number and Info a flag.
 */
package app.card

sealed class CardListAction {
    data class Activate(val cardId: Int) : CardListAction()
    data class ShowPin(val cardId: Int) : CardListAction()
    data class NewCard(val cardId: Int) : CardListAction()
    data class BlockCard(val cardId: Int) : CardListAction()
    data class PinUnlockInfo(val cardId: Int) : CardListAction()
    data class Transactions(val accountNumber: String) : CardListAction()
    data class ReclaimTransaction(val cardId: Int) : CardListAction()
    data class Info(val hasBankCardPlus: Boolean) : CardListAction()
}
