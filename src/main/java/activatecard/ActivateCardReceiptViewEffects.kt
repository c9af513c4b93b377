/*
 * A one-shot effect telling the receipt screen which card was loaded.
 */
package activatecard

import se.velvivio.api.domain.Card

sealed class ActivateCardReceiptViewEffects {
    data class CardReceiptLoaded(val card: Card) : ActivateCardReceiptViewEffects()
}
