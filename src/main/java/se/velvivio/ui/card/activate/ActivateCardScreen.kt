/*
 * Activation steps, each carrying a numeric code.
 */
package se.velvivio.ui.card.activate

enum class ActivateCardScreen(val code: Int) {
    Details(1),
    Receipt(2),
}
