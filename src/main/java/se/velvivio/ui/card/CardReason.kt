/*
 * Declares a card reason enum whose only constant is Reason.
 */
package se.velvivio.ui.card

enum class CardReason {
    Reason
}
