package unlockpin

import androidx.annotation.StringRes
import se.velvivio.ui.card.unlockpin.UnlockPinStep

/**
 * Events for the unlock-PIN flow. GoToNextPage carries the step to show next.
 */
sealed class UnlockPinViewEffects {
    data class GoToNextPage(val step: UnlockPinStep) : UnlockPinViewEffects()

    data class ShowError(
        val throwable: Throwable
    ) : UnlockPinViewEffects()

    data class ShowLoading(
        @StringRes
        val message: Int
    ) : UnlockPinViewEffects()

    object HideLoadingEvent : UnlockPinViewEffects()
}
