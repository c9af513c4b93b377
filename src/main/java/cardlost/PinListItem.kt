/*
 * List rows of this screen; the only kind wraps one card's form data.
 */
package cardlost

sealed class PinListItem {
    data class CardListItem(val card: UnauthorizedPurchaseFormData) : PinListItem()
}
