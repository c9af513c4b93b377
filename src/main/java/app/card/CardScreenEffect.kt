/*
 * Lists the effects a card screen can emit: idle, encryption and PIN steps, loading and errors.
 */
package app.card

import androidx.annotation.StringRes
import se.velvivio.api.domain.responses.DigitalPinCollectResponse

sealed class CardScreenEffect {

    object Idle : CardScreenEffect()

    data class InitEncryption(val rsaKey: String) : CardScreenEffect()

    data class DecryptPin(val digitalPinCollectResponse: DigitalPinCollectResponse) : CardScreenEffect()

    data class ShowLoading(
        @StringRes val resId: Int,
        val tag: String,
    ) : CardScreenEffect()

    /**
     * Carries only a tag, the same kind of key that ShowLoading carries.
     */
    data class HideLoading(
        val tag: String,
    ) : CardScreenEffect()

    data class ShowError(
        @StringRes val resId: Int,
    ) : CardScreenEffect()

    /**
     * Unlike ShowError's string resource, this carries a raw message that may be null.
     */
    data class HandleError(
        val message: String?,
    ) : CardScreenEffect()

    data class StartCytaTor(val autoStartToken: String) : CardScreenEffect()
}
