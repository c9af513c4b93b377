/*
 * Effects for the unlock-PIN flow: show a given step, report a throwable, show a string-resource
 * message, or finish.
 */
package unlockpin

import androidx.annotation.StringRes
import se.velvivio.ui.card.unlockpin.UnlockPinStep

sealed class UnlockPinViewEffects {
    data class ShowStep(val step: UnlockPinStep) : UnlockPinViewEffects()

    data class Error(
        val error: Throwable
    ) : UnlockPinViewEffects()

    data class ShowMessage(
        @StringRes
        val message: Int
    ) : UnlockPinViewEffects()

    object Finish : UnlockPinViewEffects()
}
