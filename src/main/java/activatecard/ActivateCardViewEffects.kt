/*
 * One-off events for the details screen: loading on and off, error text, and navigation carrying
 * the expiry date.
 */
package activatecard

sealed class ActivateCardViewEffects {
    data class ShowLoading(val message: Int) : ActivateCardViewEffects()
    object HideLoading : ActivateCardViewEffects()
    data class ShowError(val message: String?) : ActivateCardViewEffects()
    data class GoToNext(val expiryDate: String) : ActivateCardViewEffects()
}
