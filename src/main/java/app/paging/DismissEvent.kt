package app.paging

import se.velvivio.ui.onboarding.OnboardingType

/**
 * An event used when the onboarding flow is dismissed.
 */
sealed class DismissEvent {
    data class OnDismissFlow(val flow: OnboardingType) : DismissEvent()
    /**
     * Carries no flow, unlike OnDismissFlow.
     */
    object Ignored: DismissEvent()
}
