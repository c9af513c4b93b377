package activatecard

import se.velvivio.ui.card.activate.ActivateCardScreen

sealed class ActivateCardViewEffect {
    /**
     * message is nullable, so the view must handle an error without text.
     */
    data class ShowError(val message: String?) : ActivateCardViewEffect()
    object HideDialogEffect : ActivateCardViewEffect()
    data class ShowLoading(val message: Int) : ActivateCardViewEffect()
    data class GoToNextPage(val step: ActivateCardScreen) : ActivateCardViewEffect()
}
