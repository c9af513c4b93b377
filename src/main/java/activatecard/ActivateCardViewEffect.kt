/*
 * Sealed set of effects for the card activation view: a nullable text message, hiding or showing a
 * dialog, and a step screen.
 */
package activatecard

import se.velvivio.ui.card.activate.ActivateCardScreen

sealed class ActivateCardViewEffect {
    data class ShowMessageEffect(val message: String?) : ActivateCardViewEffect()
    object HideDialogEffect : ActivateCardViewEffect()
    data class ShowDialogEffect(val message: Int) : ActivateCardViewEffect()
    data class ShowStepEffect(val screen: ActivateCardScreen) : ActivateCardViewEffect()
}
