/*
 * Enumerates six action kinds; their ordinals follow declaration order.
 */
package app.invoice.action

enum class MelmeVikAction {
    UNSIGNED_ASSIGNMENTS,
    UPDATE_ASSIGNMENT,
    DELETE_ASSIGNMENT,
    ELECTRONIC_INVOICE_RECIPIENT,
    DELETE_ELECTRONIC_INVOICE_RECIPIENT,
    CARD_DISPUTE;

}
