/*
 * One-shot events of the Swish activation flow. Each event carries what the screen needs, such as
 * the verification code or the error.
 */
package app.swish.activation

sealed class ActivationEffect {
    object Idle : ActivationEffect()
    data class GoToNext(val verificationCode: String) : ActivationEffect()
    data class ShowLoading(val message: Int) : ActivationEffect()
    data class ShowError(val throwable: Throwable) : ActivationEffect()
    data class ShowTooManySmsError(val throwable: Throwable) : ActivationEffect()
}
