/*
 * Actions fed to the onboarding view model: an idle start signal or a page's dismiss event.
 */
package app.paging

sealed class OnboardingAction {

    object IdleAction : OnboardingAction()
    data class PageEventAction(val page: OnboardingPage, val event: DismissEvent) : OnboardingAction() {
        override fun toString() = "OnPageEvent(page=$page, event=$event)"
    }
}
