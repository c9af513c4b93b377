/*
 * One-shot signals from the view model; Navigate moves the onboarding flow onward.
 */
package app.kdk.update

sealed class ViewEffect {
    object Navigate : ViewEffect()
}
