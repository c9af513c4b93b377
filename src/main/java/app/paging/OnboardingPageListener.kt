/*
 * Callback that receives dismiss events raised by an onboarding page.
 */
package app.paging

interface OnboardingPageListener {
    fun onPageEvent(page: OnboardingPage, event: DismissEvent)
}
