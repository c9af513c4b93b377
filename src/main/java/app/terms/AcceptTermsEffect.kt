/*
 * One-off events that the terms view model emits for the screen to act on: an error, a URL,
 * progress, or navigation.
 */
package app.terms

sealed class AcceptTermsEffect {
    data class ShowError(val errorMessage: String) : AcceptTermsEffect()
    data class OpenTermsUrl(val url: String) : AcceptTermsEffect()
    data class ShowModalProgress(val message: String) : AcceptTermsEffect()
    object HideModalProgress : AcceptTermsEffect()
    object NavigateToNextScreen : AcceptTermsEffect()
    object NavigateToLogin : AcceptTermsEffect()
}
